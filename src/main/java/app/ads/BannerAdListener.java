/*
 * Settles one banner placement once its ad request ends, using the shimmer and container that
 * BannerAds.loadBanner found for that placement and passed in.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stops and hides the shimmer on both callbacks. Only onAdFailedToLoad also hides the banner
 * container; onAdLoaded leaves it visible.
 */
public final class BannerAdListener extends AdListener {
    final ShimmerFrameLayout shimmerContainer;
    final LinearLayout bannerContainer;

    BannerAdListener(ShimmerFrameLayout shimmerContainer, LinearLayout bannerContainer) {
        this.shimmerContainer = shimmerContainer;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        shimmerContainer.setVisibility(View.GONE);
        shimmerContainer.stopShimmer();
        // GONE rather than INVISIBLE, so a failed slot stops taking space and the surrounding
        // layout closes up around it.
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        shimmerContainer.setVisibility(View.GONE);
        shimmerContainer.stopShimmer();
    }
}
