/*
 * Lets the user tune a loaded image with five sliders (brightness, contrast, saturation, warmth,
 * hue), then save it and go to a share screen. A background task loads the source bitmap.
 * Releasing a slider runs one filter on the current base bitmap and shows the result as the
 * working bitmap. Pressing a panel button copies working into current, so the next filter stacks
 * on it. Cancel buttons reset one slider and rebuild the image from the original by replaying the
 * other flagged filters. Saving asks for confirmation, shows an interstitial, then writes the
 * working bitmap to Pictures on a background task.
 */
package com.talriren.watercolor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bgstudio.ads.AdsHelper;
import com.bgstudio.ads.AdsManager;
import com.bumptech.glide.Glide;
import com.talriren.watercolor.R;

import tools.FilterApplier;

import utils.DialogHelper;
import utils.ImageFileHelper;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.FilterChain;
import filters.HueFilter;
import filters.SaturationFilter;
import filters.WarmthFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdjustActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView imageView;
    private ProgressBar progressBar;
    private SeekBar brightSeek, saturationSeek, contrastSeek, warmthSeek, hueSeek;
    /**
     * Base image that a single-slider filter is applied to. It is set from the working image when
     * a panel button is pressed, so releasing the same slider again replaces its effect instead of
     * stacking it.
     */
    private Bitmap currentBitmap;
    /**
     * Unfiltered loaded image that the cancel buttons rebuild from.
     */
    private Bitmap originalBitmap;
    private Bitmap sourceBitmap;

    /**
     * Latest result on screen. This is what gets saved and what the next panel starts from.
     */
    private Bitmap workingBitmap;

    /**
     * Parallel arrays indexed brightness, contrast, saturation, warmth, hue; showPanel and
     * highlightButton find entries by view id.
     */
    private View[] panelViews = new View[5];
    private View[] buttonViews = new View[5];

    /**
     * Value of whichever slider last changed, read when a FilterTask is created.
     */
    private int progress = 0;

    /**
     * Each flag is "ok" once its slider has been seen away from neutral and "" otherwise.
     * ApplyFiltersTask replays only the flagged filters, and only the cancel cases clear a flag.
     */
    private String brightChanged = "";
    private String contrastChanged = "";
    private String saturationChanged = "";
    private String warmthChanged = "";
    private String hueChanged = "";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);

        bindViews();
        setSeekListeners();
        new LoadSourceTask().execute();
    }

    private void bindViews() {
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.image);

        panelViews[0] = findViewById(R.id.lay_brightness);
        panelViews[1] = findViewById(R.id.lay_contrast);
        panelViews[2] = findViewById(R.id.lay_sat);
        panelViews[3] = findViewById(R.id.lay_warmth);
        panelViews[4] = findViewById(R.id.lay_hue);

        buttonViews[0] = findViewById(R.id.layBright);
        buttonViews[1] = findViewById(R.id.layCons);
        buttonViews[2] = findViewById(R.id.laySatu);
        buttonViews[3] = findViewById(R.id.layWarmth);
        buttonViews[4] = findViewById(R.id.layHue);

        brightSeek = findViewById(R.id.seek_bright);
        warmthSeek = findViewById(R.id.seek_warmth);
        contrastSeek = findViewById(R.id.seek_contrast);
        saturationSeek = findViewById(R.id.seek_sat);
        hueSeek = findViewById(R.id.seek_hue);
    }

    /**
     * Applies one named filter at the captured strength to currentBitmap and shows the result as
     * workingBitmap. Example: brightness released at 40 and then at 30 gives two results built
     * from the same base, so only the 30 version stays on screen.
     */
    private class FilterTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap result = null;
        // The released slider's value, taken when the task is created, so a later drag of another
        // slider doesn't change the strength.
        private final int progress = AdjustActivity.this.progress;

        @Override
        protected Bitmap doInBackground(String... strings) {


            FilterChain chain = new FilterChain(AdjustActivity.this);
            String filterName = strings[0];
            Log.e("str_Name", filterName + " ," + progress);
            // Each branch sets the filter on the chain, sets its strength through the applier,
            // requests a render and then reads the filtered bitmap. A name other than the five
            // below leaves the result null.
            if (filterName.equals("bright")) {

                BrightnessFilter filter = new BrightnessFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progress);
                chain.requestRender();
                result = chain.getFilteredBitmap(currentBitmap);

            } else if (filterName.equals("warmth")) {

                WarmthFilter filter = new WarmthFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progress);
                chain.requestRender();
                result = chain.getFilteredBitmap(currentBitmap);
            } else if (filterName.equals("contrast")) {

                ContrastFilter filter = new ContrastFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progress);
                chain.requestRender();
                result = chain.getFilteredBitmap(currentBitmap);

            } else if (filterName.equals("sat")) {

                SaturationFilter filter = new SaturationFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progress);
                chain.requestRender();
                result = chain.getFilteredBitmap(currentBitmap);

            } else if (filterName.equals("hue")) {

                HueFilter filter = new HueFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progress);
                chain.requestRender();
                result = chain.getFilteredBitmap(currentBitmap);

            }

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // View updates are skipped once the activity is finishing or destroyed.
            if (isFinishing()) {
                return;
            }

            if (isDestroyed()) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            Log.e("result", result + "");
            workingBitmap = result;
            imageView.setImageBitmap(result);

            // Flagging here means a slider just released away from neutral is kept when some other
            // filter is cancelled.
            markChangedSliders();
        }

        @Override
        protected void onPreExecute() {

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    // Flags every slider that has been moved away from its neutral position
    private void markChangedSliders() {

        // Neutral is 25 for the first four sliders and 0 for hue. A flag is set here but never
        // cleared, so moving a slider back to neutral by hand keeps it flagged.
        if (brightSeek.getProgress() != 25) {
            brightChanged = "ok";
        }
        if (contrastSeek.getProgress() != 25) {
            contrastChanged = "ok";
        }
        if (saturationSeek.getProgress() != 25) {
            saturationChanged = "ok";
        }
        if (warmthSeek.getProgress() != 25) {
            warmthChanged = "ok";
        }

        if (hueSeek.getProgress() != 0) {
            hueChanged = "ok";
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Only the release starts filtering, so dragging doesn't start a task for every step.
        switch (seekbar.getId()) {
            case R.id.seek_bright:
                new FilterTask().execute("bright");
                break;
            case R.id.seek_warmth:
                new FilterTask().execute("warmth");
                break;
            case R.id.seek_contrast:
                new FilterTask().execute("contrast");
                break;
            case R.id.seek_sat:
                new FilterTask().execute("sat");
                break;
            case R.id.seek_hue:
                new FilterTask().execute("hue");
                break;

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // fromUser is ignored, so the setProgress calls in the cancel cases also overwrite this
        // value.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    /**
     * Sends all five slider values as decimal strings; the task parses them back in the same
     * order.
     */
    private void applyAdjustments(Bitmap bitmap) {
        new ApplyFiltersTask(bitmap).execute("" + brightSeek.getProgress(), "" + contrastSeek.getProgress(), "" + saturationSeek.getProgress(), "" + warmthSeek.getProgress(), "" + hueSeek.getProgress());
    }

    /**
     * Rebuilds the image from the given base by running each flagged filter in a fixed order:
     * brightness, contrast, saturation, warmth, hue. Each filter takes the previous output as its
     * input, whatever order the user applied them in.
     */
    private class ApplyFiltersTask extends AsyncTask<String, Void, Bitmap> {

        Bitmap resultBitmap;

        public ApplyFiltersTask(Bitmap result) {
            resultBitmap = result;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            int progressBright = Integer.parseInt(strings[0]);
            int progressContrast = Integer.parseInt(strings[1]);
            int progressSaturation = Integer.parseInt(strings[2]);
            int progressWarmth = Integer.parseInt(strings[3]);
            int progressHue = Integer.parseInt(strings[4]);

            FilterChain chain = new FilterChain(AdjustActivity.this);

            if (brightChanged.equals("ok")) {

                BrightnessFilter filter = new BrightnessFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progressBright);
                chain.requestRender();
                resultBitmap = chain.getFilteredBitmap(resultBitmap);

            }
            if (contrastChanged.equals("ok")) {

                ContrastFilter filter = new ContrastFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progressContrast);
                chain.requestRender();
                resultBitmap = chain.getFilteredBitmap(resultBitmap);

            }
            if (saturationChanged.equals("ok")) {
                SaturationFilter filter = new SaturationFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);

                applier.adjust(progressSaturation);
                chain.requestRender();
                resultBitmap = chain.getFilteredBitmap(resultBitmap);

            }

            if (warmthChanged.equals("ok")) {
                WarmthFilter filter = new WarmthFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);
                applier.adjust(progressWarmth);
                chain.requestRender();
                resultBitmap = chain.getFilteredBitmap(resultBitmap);
            }

            if (hueChanged.equals("ok")) {
                HueFilter filter = new HueFilter();
                chain.setFilter(filter);
                FilterApplier applier = new FilterApplier(filter);
                applier.adjust(progressHue);
                chain.requestRender();
                resultBitmap = chain.getFilteredBitmap(resultBitmap);
            }

            return resultBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            if (isFinishing()) {
                return;
            }

            if (isDestroyed()) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // Both references move to the rebuilt image, so the next slider release filters on top
            // of it.
            currentBitmap = result;
            workingBitmap = result;

            imageView.setImageBitmap(currentBitmap);

        }

        @Override
        protected void onPreExecute() {

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tints the button whose id matches and clears the others; an id matching none clears all
     * five.
     */
    public void highlightButton(int id) {
        for (int i = 0; i < buttonViews.length; i++) {
            if (buttonViews[i].getId() == id) {
                buttonViews[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                buttonViews[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Shows the panel whose id matches and hides the others.
     */
    public void showPanel(int id) {
        for (int i = 0; i < panelViews.length; i++) {
            if (panelViews[i].getId() == id) {
                panelViews[i].setVisibility(View.VISIBLE);
            } else {
                panelViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.adjust_Back:
                AdsHelper.handleBack(this);
                break;

            case R.id.adjust_Next:
                DialogHelper.showConfirmDialog(getString(R.string.save_question), getString(R.string.yes), getString(R.string.no), this, this::saveAfterAd);
                break;

            case R.id.btn_brightness:

                // Commits the current panel's result as the new base before switching, so the next
                // panel's filter stacks on it.
                currentBitmap = workingBitmap;
                showPanel(R.id.lay_brightness);
                highlightButton(R.id.layBright);
                markChangedSliders();
                break;

            case R.id.btn_contrast:

                currentBitmap = workingBitmap;
                markChangedSliders();
                showPanel(R.id.lay_contrast);
                highlightButton(R.id.layCons);
                break;

            case R.id.btn_satu:

                currentBitmap = workingBitmap;
                markChangedSliders();
                showPanel(R.id.lay_sat);
                highlightButton(R.id.laySatu);
                break;

            case R.id.btn_warmth:

                currentBitmap = workingBitmap;
                markChangedSliders();
                showPanel(R.id.lay_warmth);
                highlightButton(R.id.layWarmth);
                break;

            case R.id.btn_hue:

                currentBitmap = workingBitmap;
                markChangedSliders();
                showPanel(R.id.lay_hue);
                highlightButton(R.id.layHue);
                break;


            case R.id.btn_cancel1:

                // Resets this slider to neutral. If it was changed, goes back to the original image;
                // clearing the flag before the replay leaves the cancelled filter out, and the other
                // flagged filters are reapplied. An untouched slider leaves the working image as is.
                brightSeek.setProgress(25);
                // Example: after brightness then contrast, cancelling brightness replays only
                // contrast on the original, at contrastSeek's current value.
                if (brightChanged.equals("ok")) {
                    brightChanged = "";
                    workingBitmap = currentBitmap = originalBitmap;
                    applyAdjustments(currentBitmap);
                }
                break;

            case R.id.btn_cancel2:

                contrastSeek.setProgress(25);
                if (contrastChanged.equals("ok")) {
                    contrastChanged = "";
                    workingBitmap = currentBitmap = originalBitmap;
                    applyAdjustments(currentBitmap);
                }
                break;

            case R.id.btn_cancel3:

                saturationSeek.setProgress(25);
                if (saturationChanged.equals("ok")) {
                    saturationChanged = "";
                    workingBitmap = currentBitmap = originalBitmap;
                    applyAdjustments(currentBitmap);
                }
                break;

            case R.id.btn_cancel4:

                warmthSeek.setProgress(25);
                if (warmthChanged.equals("ok")) {
                    warmthChanged = "";
                    workingBitmap = currentBitmap = originalBitmap;
                    applyAdjustments(currentBitmap);
                }
                break;

            case R.id.btn_cancel5:

                hueSeek.setProgress(0);
                if (hueChanged.equals("ok")) {
                    hueChanged = "";
                    workingBitmap = currentBitmap = originalBitmap;
                    applyAdjustments(currentBitmap);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // System back finishes directly, without the ads helper call that the on-screen back
        // button makes.
        finish();
    }

    @Override
    protected void onDestroy() {

        // Dismissed before super so the dialog isn't left showing after the activity's window is
        // gone.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Writes the bitmap off the main thread behind the blocking dialog, then opens the share
     * screen with the returned path. A null path from a failed write just dismisses the dialog and
     * stays here.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... params) {
            return saveBitmapToGallery(params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            if (isFinishing()) {
                return;
            }

            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            if (!TextUtils.isEmpty(path)) {
                openShareScreen(path);
            }
        }
    }

    /**
     * Writes a quality-100 JPEG into a "Paint Water Color" folder under the public Pictures
     * directory, asks the media scanner to index it, and returns its absolute path, or null on any
     * exception. Names come from the time to the second (yyyyMMdd_HHmmss), so two saves within one
     * second use the same file name.
     */
    private String saveBitmapToGallery(Bitmap bitmap) {
        File storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File myDir = new File(storagePath.getAbsolutePath() + "/Paint Water Color");
        myDir.mkdirs();

        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = timeStampFormat.format(new Date()) + ".jpeg";
        File file = new File(myDir, fileName);

        // fileUri is only logged; the returned value is the plain file path.
        String fileUri = "file://" + storagePath.getAbsolutePath() + "/Paint Water Color/" + fileName;
        String savedPath = storagePath.getAbsolutePath() + "/Paint Water Color/" + fileName;
        Log.d("cache uri=", fileUri);
        try (OutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return savedPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveImage() {
        // Saves workingBitmap, so the result on screen is kept even if its panel was never left.
        new SaveImageTask().execute(workingBitmap);
    }

    private void saveAfterAd() {
        // The save runs as the interstitial's callback, after the ad step.
        AdsManager.Companion.getInstance().showInterstitial(this, this::saveImage);
    }

    private void openShareScreen(String savedPath) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("file_path", savedPath);
        startActivity(intent);
    }

    /**
     * Loads the image off the main thread behind the blocking dialog. When loading returns null,
     * the dialog closes and the bitmaps stay null.
     */
    private class LoadSourceTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            sourceBitmap = ImageFileHelper.loadBitmap(AdjustActivity.this);
            return sourceBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (isFinishing()) {
                return;
            }

            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            if (bitmap != null) {
                showSourceImage();
            }
        }
    }

    private void showSourceImage() {
        // Original, working and current all start as the loaded bitmap, so a slider released
        // before any panel button filters it.
        originalBitmap = sourceBitmap;
        workingBitmap = currentBitmap = sourceBitmap;

        Glide.with(this).load(sourceBitmap).into(imageView);
    }

    private void setSeekListeners() {
        brightSeek.setOnSeekBarChangeListener(this);
        warmthSeek.setOnSeekBarChangeListener(this);
        contrastSeek.setOnSeekBarChangeListener(this);
        saturationSeek.setOnSeekBarChangeListener(this);
        hueSeek.setOnSeekBarChangeListener(this);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One dialog is created lazily and reused for both loading and saving; the user can't cancel
     * it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
}
