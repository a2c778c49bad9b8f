/*
 * Shows the finished image whose path arrives in the "file_path" intent extra and lets the user
 * send it on. The generic share button opens a chooser. The Facebook and Instagram buttons aim the
 * same send intent at one app and show a toast if it can't be opened. Home and back go through
 * interstitials, and a back press prompts for a rating until the user has agreed once.
 */
package com.talriren.watercolor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bgstudio.ads.InterstitialHelper;
import com.bumptech.glide.Glide;
import com.talriren.watercolor.R;

import java.io.File;

import app.ads.NativeAds;

import utils.RateHelper;

public class ShareActivity extends Activity implements View.OnClickListener {

    private ImageView finalImageView;
    private ImageView backButton;
    private ImageView homeButton;
    private ImageButton shareButton;
    private ImageButton facebookButton;
    private ImageButton instagramButton;
    /**
     * Path of the image to show and share; every click builds a content URI from it.
     */
    private String filePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


        filePath = getIntent().getStringExtra("file_path");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        finalImageView = findViewById(R.id.finalimg);
        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.fb);
        facebookButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.instag);
        instagramButton.setOnClickListener(this);
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(this);

        Glide.with(this).load(filePath).into(finalImageView);
        NativeAds.Companion.getInstance().loadNativeAd(this, null, "screen_share");

    }

    @Override
    public void onBackPressed() {
        // The rate prompt appears on every back press until RateHelper records a rating; after
        // that, back simply finishes.
        if (!RateHelper.isRated(this)) {
            showRateDialog();
        } else {
            finish();
        }
    }

    private void showRateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.rate_us));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setMessage(getResources().getString(R.string.rate_msg));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Tries the store app's market: link first; when no activity handles it, it
                    // falls back to the web store page for the same package.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(rateIntent);
                }
                dialog.dismiss();
                Toast.makeText(ShareActivity.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                // Only the positive button marks the app as rated, and the activity stays open
                // after rating.
                RateHelper.setRated(ShareActivity.this);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.no_rate), (dialog, which) -> onNoRateClicked(dialog, which));

        alertDialog.show();
    }

    /**
     * Declining leaves the rated flag unset, so the prompt comes back next time, and it leaves the
     * screen through an interstitial.
     */
    private void onNoRateClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        InterstitialHelper.showAndFinish(this);
    }


    @Override
    public void onClick(View v) {

        // Built before the switch on every click, including home and back, so a FileProvider URI
        // is made from filePath each time. The provider authority must be the package name plus
        // ".provider".
        Intent appShareIntent = new Intent(Intent.ACTION_SEND);
        appShareIntent.setType("image/*");
        appShareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_message ) + getPackageName() );
        appShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,getPackageName() + ".provider" ,  new File(filePath)) );

        switch (v.getId()) {
            case R.id.share_btn:

                // Carries the same text and stream as appShareIntent but names no target app, so
                // the system chooser lists every app that takes images.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_message ) + getPackageName() );
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,getPackageName() + ".provider" ,  new File(filePath)) );
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            case R.id.fb:
                try {
                    // setPackage limits the send to that one app. If the app is absent, the
                    // resulting exception is caught by the general handler below.
                    appShareIntent.setPackage("com.facebook.katana");
                    startActivity(appShareIntent);
                }
                catch (Exception e){
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.home:
                Intent homeIntent = new Intent(this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK starts HomeActivity at the root of a fresh
                // task, so back from it does not return here.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("ToHome", true);
                InterstitialHelper.showAndNavigate(this, homeIntent);

                break;
            case R.id.ic_back:
                InterstitialHelper.showAndFinish(this);
                break;
            case R.id.instag:
                try {
                    appShareIntent.setPackage("com.instagram.android");
                    startActivity(appShareIntent);
                }
                catch (Exception e){
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            default:
        }
    }
}
