/*
 * Displays bitmaps delivered through the BitmapProcessing callback by posting each one to the host
 * Activity's UI thread, then fitting it inside the view.
 */
package com.talriren.watercolor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import bitmaptools.BitmapProcessing;

public class CustomImageView extends ImageView implements BitmapProcessing.BitmapListener {
    Activity activity;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating this view with a context that is not an Activity throws ClassCastException
        // here.
        this.activity = (Activity) context;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // runOnUiThread lets the callback arrive on any thread while view changes still happen on
        // the UI thread.
        this.activity.runOnUiThread(new BitmapRunnable(bitmap));
    }

    class BitmapRunnable implements Runnable {
        private final Bitmap bitmap;

        BitmapRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // The bitmap and its sizing and fit settings are applied together each time one
            // arrives.
            CustomImageView.this.setImageBitmap(this.bitmap);
            CustomImageView.this.setAdjustViewBounds(true);
            CustomImageView.this.setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
