// Stand-in for com.bgstudio.ads.InterstitialHelper (the maker's ad helper library, not served here).
package com.bgstudio.ads;

import android.app.Activity;
import android.content.Intent;

/**
 * An interstitial before leaving a screen. No ad is shown: each goes straight on.
 */
public final class InterstitialHelper {

    private InterstitialHelper() {
    }

    public static void showAndFinish(Activity activity) {
        activity.finish();
    }

    public static void showAndNavigate(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void showAndStart(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
