// Stand-in for com.bgstudio.ads.AdLauncher (the maker's ad helper library, not served here).
package com.bgstudio.ads;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity after an interstitial. No ad is shown: the activity starts at once.
 */
public final class AdLauncher {

    private AdLauncher() {
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
