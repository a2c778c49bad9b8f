/*
 * Shows a list of promoted apps picked by remote config flags and opens the store page of the one
 * the user taps. onCreate finds the views, fills adItems, then starts a worker thread. On that
 * thread, loadAds passes the same list to NativeAdLoader.insertAds and then posts showAds to the
 * UI thread, which attaches the adapter, hides the progress bar and binds native ads. adItems is
 * the state every step shares, so it must be filled before the thread starts, and the views must
 * be found before showAds runs.
 */
package com.talriren.watercolor.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriren.watercolor.R;

import adlist.AdItem;
import adlist.AdsAdapter;
import adclick.AdsListener;

import java.util.ArrayList;

import app.ads.AdsPreferences;
import app.ads2.NativeAdLoader;

public class AdsActivity extends AppCompatActivity implements AdsListener {

    private RecyclerView adsRecycler;
    private ProgressBar progressBar;

    /**
     * Typed as Object so the list can carry entries other than AdItem; the same instance goes to
     * insertAds, the adapter and bindNativeAds.
     */
    private final ArrayList<Object> adItems = new ArrayList<>();
    private ImageView backButton;

    /**
     * Each of the four remote config flags adds at most one AdItem, in this fixed order; with
     * every flag off the list starts empty.
     */
    private void addAdItems() {
        if (isRemoveEnabled()) {
            adItems.add(new AdItem(R.drawable.ad_remove, "vn.remove.photo.content"));
        }
        if (isSketchEnabled()) {
            adItems.add(new AdItem(R.drawable.ad_sketch, "vn.photo.sketch"));
        }
        if (isAutoBlurEnabled()) {
            adItems.add(new AdItem(R.drawable.ad_auto, "com.blur.autoblur"));
        }
        if (isBlurEnabled()) {
            adItems.add(new AdItem(R.drawable.ad_blur, "vn.image.blur.background"));
        }
    }

    /**
     * Runs on the UI thread because it touches views; it needs findViews to have run first.
     */
    private void showAds() {
        boolean isNativeAdsEnabled = AdsPreferences.INSTANCE.isAdsEnabled(this);
        AdsAdapter adsAdapter = new AdsAdapter(adItems, isNativeAdsEnabled, this);
        adsRecycler.setLayoutManager(new LinearLayoutManager(this));
        adsRecycler.setHasFixedSize(true);
        adsRecycler.setAdapter(adsAdapter);
        progressBar.setVisibility(View.GONE);
        NativeAdLoader.Companion.getInstance().bindNativeAds(adItems, "screen_more_app");
    }

    private void findViews() {
        backButton = findViewById(R.id.back);
        adsRecycler = findViewById(R.id.recyclerAds);
        progressBar = findViewById(R.id.progressBarAds);
    }

    /**
     * Called on the worker thread from onCreate, so insertAds runs off the UI thread and only the
     * view work is posted back.
     */
    private void loadAds() {
        NativeAdLoader.Companion.getInstance().insertAds(this, adItems, "screen_more_app");
        runOnUiThread(this::showAds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        findViews();
        addAdItems();
        // addAdItems must come before this start, or loadAds would see an empty or half-filled
        // list.
        new Thread(this::loadAds).start();

        backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void openMarket(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // Reached when no installed app handles the market scheme; the same id is then opened
            // as a Play Store web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private boolean isAutoBlurEnabled() {
        // FirebaseRemoteConfig.getBoolean returns false for a key with no fetched or default
        // value, so an unset flag hides its item.
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("is_auto");
    }

    private boolean isBlurEnabled() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("is_blur");
    }

    private boolean isRemoveEnabled() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("is_remove");
    }

    private boolean isSketchEnabled() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("is_sketch");
    }

    private void onBackClicked(View ignored) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }
}
