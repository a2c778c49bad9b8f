// Stand-in for com.bgstudio.ads.AdsHelper (the maker's ad helper library, not served here).
package com.bgstudio.ads;

import android.app.Activity;

/**
 * Back with an interstitial. No ad is shown: the activity finishes at once.
 */
public final class AdsHelper {

    private AdsHelper() {
    }

    public static void handleBack(Activity activity) {
        activity.finish();
    }
}
