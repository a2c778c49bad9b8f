/*
 * Shows a timed progress bar, then sends the user on to either the language setup or the home
 * screen. onCreate starts a remote config fetch and passes a callback to the splash-ad helper.
 * That callback starts a worker thread, which steps the bar and then, on the UI thread, opens the
 * next screen and finishes the splash.
 */
package com.talriren.watercolor.activity;

import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bgstudio.ads.AppOpenAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talriren.watercolor.R;
import com.talriren.watercolor.language.SettingLanguageActivity;

import prefs.PreferenceHelper;

import app.ads2.NativeAdLoader;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView statusText;


    private void runProgressAnimation() {
        // Eleven steps, from 0 to 100 by 10, each after a 300 ms sleep, so the bar fills in about
        // 3.3 seconds. At 70 the ad notice is posted to the UI thread, since this loop runs on the
        // worker thread. An interrupt skips that step's progress update, and the loop goes on.
        for (int i = 0; i <= 100; i+=10) {
            try {
                Thread.sleep(300); // Bạn có thể thay giá trị này để tăng giảm tốc độ
                progressBar.setProgress(i);
                if(i==70){
                    runOnUiThread(() -> showAdsMessage());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }



    private void initRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build()
        );
        config.setDefaultsAsync(R.xml.remote_config_defaults);

        config.fetchAndActivate().addOnCompleteListener(this, task -> onConfigFetched(task));
    }

    private void onConfigFetched(Task<Boolean> task) {
        // Native ads for "screen_more_app" are preloaded only when task.isSuccessful() is true.
        if (task.isSuccessful())  {
            NativeAdLoader.Companion.getInstance().preloadItemNativeAds(
                    this,
                    false,
                    "screen_more_app"
            );
        }
    }

    private void openNextScreen() {
        Intent intent;
        // Until the "setting_default_language" flag is true, launch goes to the language screen.
        // finish takes the splash off the back stack.
        boolean settingDone = PreferenceHelper.getBoolean("setting_default_language", false);
        if (settingDone) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, SettingLanguageActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private Unit startLoadingThread() {
        new Thread(() -> {
            runProgressAnimation();
            runOnUiThread(() -> openNextScreen());
        }).start();

        // Returns null as the Unit result that the Kotlin callback type requires; the thread keeps
        // running after the return.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initRemoteConfig();

        progressBar = findViewById(R.id.progress);
        statusText = findViewById(R.id.tvText);
        // The loading thread starts only when the ad helper invokes this callback.
        AppOpenAds.Companion.getInstance().showSplashAd(this, getApplication(), () -> {
            return startLoadingThread();
        });
    }


    private void showAdsMessage() {
        statusText.setText(getString(R.string.ads_will_show));
    }
}
