/*
 * Hides and stops the shimmer placeholder of a native ad slot when its load ends, on success and
 * on failure alike. Unlike the banner listener, it never hides the ad container itself.
 */
package app.ads;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    final ShimmerFrameLayout shimmerFrameLayout;

    NativeAdListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    @Override
    public void onAdLoaded() {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }
}
