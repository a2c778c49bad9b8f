/*
 * Sets up the app when the process starts and shows an app-open ad whenever the whole app returns
 * to the foreground. Activity lifecycle callbacks keep a reference to the most recently started or
 * resumed activity. The process lifecycle observer then uses that reference as the host for the
 * ad.
 */
package com.talriren.watercolor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bgstudio.ads.AdsManager;
import com.talriren.watercolor.activity.HomeActivity;
import com.talriren.watercolor.activity.SplashActivity;

import startup.AppInitializer;

import base.BaseApplication;

public class MyApplication extends BaseApplication implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Last activity seen starting or resuming. It is null before any activity has started and
     * after any activity is destroyed.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
        registerActivityLifecycleCallbacks(this);
        // The process-level ON_START fires when the app as a whole comes back to the foreground,
        // not on each switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart() {

        // Does nothing when no activity is tracked or the ads manager has no app-open manager yet.
        if (currentActivity != null&&AdsManager.Companion.getInstance().getAppOpenManager()!=null) {
            // Splash and home screens are excluded, so this observer doesn't put the ad over them.
            if (!(currentActivity instanceof SplashActivity) && !(currentActivity instanceof HomeActivity)) {
                AdsManager.Companion.getInstance().getAppOpenManager().showAdIfAvailable(currentActivity, null);
            }
        }
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed update the reference, so it points at the activity in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

}
