// Stand-in for com.bgstudio.ads.AppOpenAds (the maker's ad helper library, not served here).
package com.bgstudio.ads;

import android.app.Activity;
import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The splash app-open ad. No ad is shown: the callback runs at once.
 */
public final class AppOpenAds {

    public static final Companion Companion = new Companion();

    private static final AppOpenAds instance = new AppOpenAds();

    private AppOpenAds() {
    }

    public void showSplashAd(Activity activity, Application application, Function0<Unit> onAdDone) {
        onAdDone.invoke();
    }

    public static final class Companion {

        private Companion() {
        }

        public AppOpenAds getInstance() {
            return instance;
        }
    }
}
