// Stand-in for com.bgstudio.ads.AdsManager (the maker's ad helper library, not served here).
package com.bgstudio.ads;

import android.app.Activity;

/**
 * Interstitial and app-open ads. No ad is shown: each call goes straight on with what follows
 * the ad.
 */
public final class AdsManager {

    public static final Companion Companion = new Companion();

    private static final AdsManager instance = new AdsManager();

    private final AppOpenManager appOpenManager = new AppOpenManager();

    private AdsManager() {
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public void showInterstitial(Activity activity, Runnable onAdDone) {
        onAdDone.run();
    }

    public static final class AppOpenManager {

        private AppOpenManager() {
        }

        public void showAdIfAvailable(Activity activity, Runnable onAdDone) {
            if (onAdDone != null) {
                onAdDone.run();
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public AdsManager getInstance() {
            return instance;
        }
    }
}
