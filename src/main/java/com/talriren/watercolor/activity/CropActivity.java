/*
 * Lets the user crop a picture and then passes it on to painting. onCreate decodes a bitmap from
 * the launching intent's "image_uri" and "is_camera" extras with ImageFileHelper, shows it in a
 * CropImageView, and starts in free-form cropping. onClick handles taps on the ratio options: each
 * option locks or frees the crop ratio and then has updateCropOptionHighlight mark it as chosen.
 * The next button copies the cropped region and hands it to SaveCroppedImageTask. That task shows
 * a progress dialog, saves the copy on a background thread, and then opens PaintActivity through
 * AdLauncher.
 */
package com.talriren.watercolor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bgstudio.ads.AdLauncher;
import com.talriren.watercolor.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import utils.ImageFileHelper;
import utils.PathProvider;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {


    private RelativeLayout backLayout;
    private RelativeLayout nextLayout;
    private CropImageView cropImageView;
    private TextView originalSizeText;
    private TextView squareSizeText;
    private TextView customSizeText;
    private TextView size4x5Text;
    private TextView size5x6Text;
    private TextView size16x9Text;
    private TextView size4x3Text;
    private ProgressDialog progressDialog;
    private LinearLayout originalLayout;
    private LinearLayout squareLayout;
    private LinearLayout ratio4x5Layout;
    private LinearLayout ratio5x6Layout;
    private LinearLayout ratio4x3Layout;
    private LinearLayout customLayout;
    private LinearLayout ratio16x9Layout;
    /**
     * The decoded source image. It stays null when decoding throws an IOException, which the
     * Original option checks before reading its size.
     */
    private Bitmap bitmap;


    /**
     * Resets all seven options to a transparent background and the crop_op_text colour, then gives
     * only the selected one the crop_op_bg background and white text. An id that matches no case
     * leaves every option unmarked.
     */
    private void updateCropOptionHighlight(int selectedId) {
        originalLayout.setBackgroundColor(Color.TRANSPARENT);
        squareLayout.setBackgroundColor(Color.TRANSPARENT);
        ratio4x5Layout.setBackgroundColor(Color.TRANSPARENT);
        ratio5x6Layout.setBackgroundColor(Color.TRANSPARENT);
        ratio4x3Layout.setBackgroundColor(Color.TRANSPARENT);
        ratio16x9Layout.setBackgroundColor(Color.TRANSPARENT);
        customLayout.setBackgroundColor(Color.TRANSPARENT);

        originalSizeText.setTextColor(getResources().getColor(R.color.crop_op_text));
        squareSizeText.setTextColor(getResources().getColor(R.color.crop_op_text));
        customSizeText.setTextColor(getResources().getColor(R.color.crop_op_text));
        size4x5Text.setTextColor(getResources().getColor(R.color.crop_op_text));
        size5x6Text.setTextColor(getResources().getColor(R.color.crop_op_text));
        size16x9Text.setTextColor(getResources().getColor(R.color.crop_op_text));
        size4x3Text.setTextColor(getResources().getColor(R.color.crop_op_text));

        switch (selectedId) {
            case R.id.btnCrop16_9:
                ratio16x9Layout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                size16x9Text.setTextColor(Color.WHITE);
                break;
            case R.id.btnCrop4_3:
                ratio4x3Layout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                size4x3Text.setTextColor(Color.WHITE);
                break;
            case R.id.btnCrop4_5:
                ratio4x5Layout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                size4x5Text.setTextColor(Color.WHITE);
                break;
            case R.id.btnCrop5_6:
                ratio5x6Layout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                size5x6Text.setTextColor(Color.WHITE);
                break;
            case R.id.btnCropCustom:
                customLayout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                customSizeText.setTextColor(Color.WHITE);
                break;
            case R.id.btnCropOriginal:
                originalLayout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                originalSizeText.setTextColor(Color.WHITE);
                break;
            case R.id.btnCropSquare:
                squareLayout.setBackgroundColor(getResources().getColor(R.color.crop_op_bg));
                squareSizeText.setTextColor(Color.WHITE);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropImageView = findViewById(R.id.CropImageView);

        // "is_camera" defaults to false when the extra is absent. Together with the image and
        // output directories from PathProvider, it tells decodeBitmap how to read the uri.
        boolean isFromCamera = getIntent().getBooleanExtra("is_camera", false);
        Uri imageUri = getIntent().getParcelableExtra("image_uri");
        try {
            bitmap = ImageFileHelper.decodeBitmap(isFromCamera, this, imageUri, PathProvider.getImageDir(this), PathProvider.getOutputDir(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Free-form cropping at start matches the Custom option, though no option is highlighted
        // until one is tapped.
        cropImageView.setImageBitmap(bitmap);

        cropImageView.setFixedAspectRatio(false);
        nextLayout = findViewById(R.id.next_main);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCroppedImage is called once for the null check and again for the copy.
                if (cropImageView != null && cropImageView.getCroppedImage() != null) {

                    // copy makes a separate mutable ARGB_8888 bitmap, so the background save works
                    // on its own pixels rather than on an object the view returned.
                    Bitmap croppedBitmap = cropImageView.getCroppedImage().copy(Bitmap.Config.ARGB_8888, true);
                    new SaveCroppedImageTask().execute(croppedBitmap);
                }
            }
        });

        backLayout = findViewById(R.id.back_main);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        originalSizeText = findViewById(R.id.org_size);
        squareSizeText = findViewById(R.id.square_size);
        customSizeText = findViewById(R.id.custom_size);
        size4x5Text = findViewById(R.id.size_4_5);
        size5x6Text = findViewById(R.id.size_5_6);
        size16x9Text = findViewById(R.id.size_16_9);
        size4x3Text = findViewById(R.id.size4_3);

        originalLayout = findViewById(R.id.btnCropOriginal);
        squareLayout = findViewById(R.id.btnCropSquare);
        ratio4x5Layout = findViewById(R.id.btnCrop4_5);
        ratio5x6Layout = findViewById(R.id.btnCrop5_6);
        ratio4x3Layout = findViewById(R.id.btnCrop4_3);
        customLayout = findViewById(R.id.btnCropCustom);
        ratio16x9Layout = findViewById(R.id.btnCrop16_9);


    }

    @Override
    public void onClick(View view) {
        // The image view is assigned before anything else in onCreate, so this check only matters
        // if onCreate did not reach that point.
        if (cropImageView == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnCrop16_9:
                // The fixed ratio is turned on before setAspectRatio receives the ratio pair. Each
                // preset keeps this order.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16, 9);
                updateCropOptionHighlight(R.id.btnCrop16_9);
                break;
            case R.id.btnCrop4_3:
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);
                updateCropOptionHighlight(R.id.btnCrop4_3);
                break;
            case R.id.btnCrop4_5:
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);
                updateCropOptionHighlight(R.id.btnCrop4_5);
                break;
            case R.id.btnCrop5_6:
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);
                updateCropOptionHighlight(R.id.btnCrop5_6);
                break;
            case R.id.btnCropOriginal:
                // Uses the image's own dimensions. For example, 1920x1080 keeps the picture's 16:9
                // shape. With no bitmap the lock is turned on but setAspectRatio is not called.
                cropImageView.setFixedAspectRatio(true);
                if (bitmap != null) {
                    cropImageView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
                }
                updateCropOptionHighlight(R.id.btnCropOriginal);
                break;
            case R.id.btnCropCustom:
                // Only the lock is released; the last ratio pair set on the view is not reset
                // here.
                cropImageView.setFixedAspectRatio(false);
                updateCropOptionHighlight(R.id.btnCropCustom);
                break;
            case R.id.btnCropSquare:
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 1);
                updateCropOptionHighlight(R.id.btnCropSquare);
                break;
        }
    }

    /**
     * The dialog is created on first use and reused afterwards. It cannot be cancelled, so the
     * user cannot dismiss it while the save is running.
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

    /**
     * The isShowing check makes a call with no visible dialog do nothing, so both onPostExecute
     * and onDestroy can call it.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress window from staying attached to an activity that is
        // being destroyed, for example when the user leaves during a save.
        dismissProgress();
        super.onDestroy();

    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which runs on a
     * worker thread. Only the first bitmap passed to execute is saved.
     */
    private class SaveCroppedImageTask extends AsyncTask<Bitmap, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity is finishing or destroyed, the task stops here without navigating;
            // onDestroy has already dealt with the progress dialog.
            if (isFinishing()) {
                return;
            }

            if (isDestroyed()) {
                return;
            }
            dismissProgress();
            Intent intent = new Intent(CropActivity.this, PaintActivity.class);

            // Nothing here finishes CropActivity, so it stays in the back stack beneath
            // PaintActivity.
            AdLauncher.startActivity(CropActivity.this, intent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected Void doInBackground(Bitmap... params) {
            // The save runs with the activity as context on the worker thread, so the activity is
            // held until the save returns.
            ImageFileHelper.saveBitmap(CropActivity.this, params[0]);
            return null;
        }
    }

}
