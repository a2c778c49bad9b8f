/*
 * Reads a local ads switch from private shared preferences and returns true when the key was never
 * stored, so ads are on by default.
 */
package app.ads;

import android.content.Context;

public final class AdsPreferences {
    public static final AdsPreferences INSTANCE = new AdsPreferences();

    private AdsPreferences() {

    }

    public boolean isAdsEnabled(Context context) {
        return context.getSharedPreferences("Ads_Open", Context.MODE_PRIVATE).getBoolean("is_enable_ads", true);
    }
}
