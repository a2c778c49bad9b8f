/*
 * Puts one AdMob banner into a screen's banner container, gated by a local preference and a remote
 * config flag, and shows a shimmer while the request runs. loadBanner finds the container and
 * shimmer in the activity or in a given view, builds a fresh AdView, sends the request and hands
 * both views to BannerAdListener, which ends the shimmer. One shared instance is reached through
 * Companion.getInstance by way of a holder object.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Reflection;

public final class BannerAds {

    private static final String TAG = Reflection.getOrCreateKotlinClass(BannerAds.class).getSimpleName();

    /**
     * Reads the active remote config value. FirebaseRemoteConfig returns false for a key that has
     * neither a fetched nor a default value, so banners stay off until the flag is set.
     */
    public boolean isBannerAdsEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_banner_ads");
    }

    public void loadBanner(Activity activity, View view) {
        // Returns before any view lookup, so nothing is created or attached for an activity that
        // is closing.
        if (activity.isDestroyed() || activity.isFinishing()) return;
        LinearLayout bannerAdContainer;
        ShimmerFrameLayout shimmerFrameLayout;
        // A null view means the banner sits in the activity's own layout. Otherwise both lookups
        // are limited to the subtree of the given view.
        if (view == null) {
            bannerAdContainer = activity.findViewById(R.id.banner_container);
            shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        } else {
            bannerAdContainer = view.findViewById(R.id.banner_container);
            shimmerFrameLayout = view.findViewById(R.id.shimmer_container);
        }
        // The local preference and the remote flag must both be true. Otherwise only the container
        // is hidden and the shimmer is left untouched.
        if (!AdsPreferences.INSTANCE.isAdsEnabled(activity) || !isBannerAdsEnabled()) {
            bannerAdContainer.setVisibility(View.GONE);
            return;
        }
        // Kept only in the container, so the shared instance holds no view of a finished activity.
        AdView adBanner = new AdView(activity);
        // The fixed BANNER size is set before the AdView is added and loaded.
        adBanner.setAdSize(AdSize.BANNER);
        String adsId = activity.getString(R.string.ad_admob_banner);
        adBanner.setAdUnitId(adsId);

        // Clears any earlier banner, so repeated calls leave exactly one AdView in the container
        // instead of stacking them.
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);
        // The shimmer starts only once the request has been sent, and BannerAdListener stops it
        // whichever way the load ends.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        adBanner.setAdListener(new BannerAdListener(shimmerFrameLayout, bannerAdContainer));
    }

    public static final class BannerAdsCompanion {
        private BannerAdsCompanion() {

        }

        public final BannerAds getInstance() {
            return BannerAdsHolder.INSTANCE.getInstance();
        }
    }

    /**
     * The JVM initialises this holder class once, so every Companion.getInstance call returns the
     * same BannerAds.
     */
    private static final class BannerAdsHolder {
        private static final BannerAds instance = new BannerAds();
        private BannerAdsHolder() {

        }
        public final BannerAds getInstance() {
            return BannerAdsHolder.instance;
        }
        public static final BannerAdsHolder INSTANCE = new BannerAdsHolder();
    }

    public static final BannerAdsCompanion Companion = new BannerAdsCompanion();
}
