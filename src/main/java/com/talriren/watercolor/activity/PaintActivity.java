/*
 * Loads a source bitmap in the background, then builds a render graph that runs one filter preset
 * at a time over it, showing the result in a preview and writing it to a temporary file. A
 * horizontal strip of thumbnails picks the preset: a tap calls onFilterSelected, which either
 * shows the plain bitmap or rewires the graph through applyFilter. Save writes the current result,
 * decodes it and hands it to a background task that stores it and then moves on to AdjustActivity
 * behind an interstitial. The temporary file is deleted when the activity is destroyed.
 */
package com.talriren.watercolor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bgstudio.ads.InterstitialHelper;
import com.bumptech.glide.Glide;
import com.talriren.watercolor.R;
import com.talriren.watercolor.processing.FastImageProcessingView;
import com.talriren.watercolor.view.CustomImageView;

import watercolor.filter.FilterPreset;
import watercolor.filter.BrushesPreset;
import watercolor.filter.PrismaPreset;
import watercolor.filter.SketchPreset;
import watercolor.filter.DefaultSketchPreset;
import watercolor.filter.DrawingToolPreset;
import watercolor.filter.SoftFocusPreset;
import watercolor.filter.SmudgePreset;
import watercolor.filter.GrainPreset;
import watercolor.filter.AquaPaintPreset;
import watercolor.filter.CarbonTexturePreset;
import watercolor.filter.Filter1Preset;
import watercolor.filter.Filter2Preset;
import watercolor.filter.Filter5Preset;
import watercolor.filter.Filter6Preset;
import watercolor.filter.Filter7Preset;
import watercolor.filter.Filter8Preset;
import watercolor.filter.Filter9Preset;
import watercolor.filter.Filter10Preset;
import watercolor.filter.Filter11Preset;
import watercolor.filter.Filter13Preset;
import watercolor.filter.Filter18Preset;
import watercolor.filter.Filter19Preset;
import watercolor.filter.Filter20Preset;
import watercolor.filter.Filter22Preset;
import watercolor.filter.Filter24Preset;
import watercolor.filter.Filter25Preset;
import watercolor.filter.Filter26Preset;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapter.FilterAdapter;
import base.DefaultFilter;
import input.BitmapInput;
import input.InputSource;
import model.FilterThumbnail;
import output.FileOutput;
import output.ImageViewOutput;
import pipeline.ProcessingPipeline;
import util.AnalyticsHelper;
import utils.DialogHelper;
import utils.ImageFileHelper;
import util.TempFileHelper;

public class PaintActivity extends AppCompatActivity implements View.OnClickListener, FilterAdapter.OnFilterSelectedListener {


    private CustomImageView originalImageView;
    private FrameLayout mainFrame;

    private ImageView backButton;
    private ImageView saveButton;

    private ProcessingPipeline pipeline;

    private InputSource imageSource;
    private ImageViewOutput imageViewOutput;

    private FastImageProcessingView previewView;
    private FileOutput fileOutput;

    private LinearLayout bottomPanel;
    /**
     * Assigned on LoadBitmapTask's worker thread and read on the UI thread only after
     * onPostExecute has run; it stays null if loading failed.
     */
    private Bitmap sourceBitmap;

    private ProgressDialog progressDialog;

    /**
     * The filter currently wired between imageSource and both outputs; null until the first
     * applyFilter, and replaced on every later call.
     */
    private DefaultFilter currentFilter;
    /**
     * Filled by initPipeline, so it is null until the bitmap has loaded; it is indexed by
     * thumbnail position.
     */
    private ArrayList<FilterPreset> filters;
    /**
     * Temporary file that fileOutput writes to; save decodes it and onDestroy deletes it. It is
     * null until initPipeline runs.
     */
    private String imagePath;

    private RecyclerView filterList;
    private FilterAdapter filterAdapter;

    // The thumbnail last tapped; -1 before any tap, while showFirstFilter's filter is the one saved.
    private int selectedIndex = -1;

    /**
     * Shared by reference with filterAdapter, so a position in this list is the position later
     * passed to onFilterSelected.
     */
    private List<FilterThumbnail> thumbnails = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);

        // Views are bound first because setupFilterList and startEntryAnimation use filterList and
        // bottomPanel.
        bindViews();
        setupFilterList();
        startEntryAnimation();
        trackScreen();
        // Loading runs off the UI thread, and the graph is built only when it ends, so taps on any
        // thumbnail but the first do nothing until then.
        new LoadBitmapTask().execute();


    }

    private void bindViews() {


        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        mainFrame = findViewById(R.id.frm_Main);
        mainFrame.setOnClickListener(this);
        originalImageView = findViewById(R.id.org_Img);

        bottomPanel = findViewById(R.id.llNormal);

        filterList = findViewById(R.id.recyclerFilter);

    }

    private void trackScreen() {
        AnalyticsHelper.logScreen("Paint Water Color");
    }

    @Override
    public void onBackPressed() {
        // Leaving always asks first, with finish passed to the dialog helper as the confirm
        // action.
        DialogHelper.showConfirmDialog(getString(R.string.leave_question), getString(R.string.yes),
                getString(R.string.no), this, this::finish);
    }


    /**
     * Stores the bitmap off the UI thread, then opens AdjustActivity behind an interstitial; a new
     * task is created for each save tap.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, Void> {
        @Override
        protected Void doInBackground(Bitmap... bitmaps) {
            ImageFileHelper.saveBitmap(PaintActivity.this,bitmaps[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity is going away, neither the dialog nor the next screen is touched;
            // onDestroy's hideProgress handles the dialog.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            hideProgress();
            Intent intent = new Intent(PaintActivity.this, AdjustActivity.class);

            InterstitialHelper.showAndStart(PaintActivity.this, intent);
        }
    }

    private class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Also stored in the field, because initPipeline and applyFilter read sourceBitmap
            // rather than the task's result.
            sourceBitmap = ImageFileHelper.loadBitmap(PaintActivity.this);
            return sourceBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (isFinishing() || isDestroyed()) {
                return;
            }
            hideProgress();

            // A null bitmap leaves the graph unbuilt, so fileOutput and previewView stay null, and
            // save and filter taps do nothing.
            if (bitmap != null) {
                initPipeline(PaintActivity.this);
                // Applies the preset at index 0, so a filtered image shows before any thumbnail is
                // tapped.
                showFirstFilter();
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both tasks and
     * onDestroy can call it.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.save:
                // fileOutput is null when the image failed to load; then there is nothing to save.
                if (fileOutput == null) break;
                try {
                    // fileOutput writes the current filter's output to imagePath, and that file is
                    // then decoded back; with the no-filter thumbnail tapped, the unfiltered bitmap
                    // is saved. A failed decode returns null, and no save task starts.
                    fileOutput.save();
                    Bitmap bitmap = selectedIndex == 0 ? sourceBitmap : BitmapFactory.decodeFile(imagePath);
                    if (bitmap != null) {
                        new SaveImageTask().execute(bitmap);
                    }
                } catch (IOException e) {
                    Log.d("error", "error save or get bitmap result");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Dismissing before super.onDestroy keeps a dialog that is still showing from staying
        // attached to the destroyed activity.
        hideProgress();
        // imagePath is null when initPipeline never ran. The boolean result of delete is ignored.
        if (!TextUtils.isEmpty(imagePath)) {
            File tempFile = new File(imagePath);
            tempFile.delete();
        }
        super.onDestroy();

    }

    /**
     * Render graph: imageSource feeds the current filter, which feeds both fileOutput and
     * imageViewOutput. applyFilter inserts the filter; this method only sets up the ends and the
     * preset list.
     */
    public void initPipeline(Context context) {

        // Looked up here rather than in bindViews, so it stays null until the bitmap has loaded;
        // applyFilter uses that null to tell that the graph is not ready.
        previewView = findViewById(R.id.preview);
        imageViewOutput = new ImageViewOutput(originalImageView);

        pipeline = new ProcessingPipeline();
        previewView.setPipeline(pipeline);
        // prepare preview filter

        imageSource = new BitmapInput(previewView, sourceBitmap);
        // One temporary path is made per activity, and every filter writes to that same file, so
        // each save reads what the current filter wrote.
        TempFileHelper.init();
        imagePath = TempFileHelper.createTempPath();
        fileOutput = new FileOutput(this, false, imagePath, false);
        // Only the source is registered with the pipeline as a root. Filters and outputs hang off
        // it through addTarget.
        pipeline.addRootRenderer(imageSource);
        pipeline.startRendering();

        // list position matches the thumbnail order: 0 is no filter, i is filter_i
        filters = new ArrayList<>();


        // Index 0 and index 1 both hold Filter1Preset, so the first render from showFirstFilter
        // and a tap on the second thumbnail give the same look. The list has 28 presets, indices 0
        // to 27, against at most 28 thumbnails.
        filters.add(new Filter1Preset(context));
        filters.add(new Filter1Preset(context));
        filters.add(new Filter2Preset(context));
        filters.add(new SketchPreset(context));
        filters.add(new CarbonTexturePreset(context));
        filters.add(new Filter5Preset(context));
        filters.add(new Filter6Preset(context));
        filters.add(new Filter7Preset(context));
        filters.add(new Filter8Preset(context));
        filters.add(new Filter9Preset(context));
        filters.add(new Filter10Preset(context));
        filters.add(new Filter11Preset(context));
        filters.add(new AquaPaintPreset(context));
        filters.add(new Filter13Preset(context));
        filters.add(new PrismaPreset(context));
        filters.add(new DefaultSketchPreset());
        filters.add(new GrainPreset(context));
        filters.add(new DrawingToolPreset(context));
        filters.add(new Filter18Preset(context));
        filters.add(new Filter19Preset(context));
        filters.add(new Filter20Preset(context));
        filters.add(new SoftFocusPreset(context));
        filters.add(new Filter22Preset(context));
        filters.add(new SmudgePreset());
        filters.add(new Filter24Preset(context));
        filters.add(new Filter25Preset(context));
        filters.add(new Filter26Preset(context));
        filters.add(new BrushesPreset(context));


    }

    private void applyFilter(int position) {
        // previewView is null until initPipeline runs, so taps made during loading are ignored.
        if (previewView == null) return;
        previewView.setVisibility(View.VISIBLE);

        // The plain bitmap is loaded into originalImageView again before the new filter is wired.
        Glide.with(this).load(sourceBitmap).into(originalImageView);


        // position must be within 0..27. Thumbnails and presets line up only when every drawable
        // from filter_1 to filter_27 exists, because setupFilterList skips missing ones.
        FilterPreset selected = filters.get(position);

        // Rendering is paused while the graph changes. The old filter is cut from the source and
        // from both outputs and handed to the pipeline for disposal. The new filter gets its
        // outputs before imageSource targets it, and then rendering restarts.
        pipeline.pauseRendering();
        if (currentFilter != null) {
            imageSource.removeTarget(currentFilter);
            currentFilter.removeTarget(fileOutput);
            currentFilter.removeTarget(imageViewOutput);
            pipeline.addFilterToDestroy(currentFilter);
        }
        currentFilter = selected.createFilter();
        currentFilter.addTarget(fileOutput);
        currentFilter.addTarget(imageViewOutput);

        imageSource.addTarget(currentFilter);
        pipeline.startRendering();

        previewView.requestRender();


    }

    private void setupFilterList() {

        // The adapter holds this same thumbnails list, which is filled after setAdapter;
        // notifyDataSetChanged() is called once filling is done.
        filterAdapter = new FilterAdapter(thumbnails, this);
        filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterList.setHasFixedSize(true);
        filterList.setAdapter(filterAdapter);

        // filter 1 là no filter
        thumbnails.add(new FilterThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.no_filter)));

        // còn lại là tìm kiếm là filter_1 -> filter_27

        for (int i = 1; i <= 27; i++) {  // số lượng bạn muốn duyệt từ 1 -> n
            // getIdentifier returns 0 for a name with no drawable. Such numbers are skipped, so
            // every later thumbnail moves down one position.
            int resId = getResources().getIdentifier("filter_" + i, "drawable", getPackageName());
            if (resId != 0) {
                thumbnails.add(new FilterThumbnail(BitmapFactory.decodeResource(getResources(), resId)));
            }
        }

        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterSelected(int position) {
        // Position 0 only shows the unfiltered bitmap. The previously applied filter stays wired
        // to fileOutput, so save takes the unfiltered bitmap itself.
        selectedIndex = position;
        if (position == 0) {
            Glide.with(this).load(sourceBitmap).into(originalImageView);
        } else {
            applyFilter(position);
        }
    }

    /**
     * Called during onCreate, so the thumbnail strip slides in while the bitmap is still loading.
     */
    void startEntryAnimation() {
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        bottomPanel.startAnimation(slideUp);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    private void showFirstFilter() {
        applyFilter(0);
    }

    /**
     * Built once and reused by both tasks. The user cannot cancel it, so it stays until
     * hideProgress runs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
}
