package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import h3.c_2;
import h3.l_2;

/**
 * Stops and hides the shimmer on both callbacks. Only g also hides the banner container; o leaves
 * it visible.
 */
public final class BannerAdListener extends c_2 {
    final ShimmerFrameLayout shimmerContainer;
    final LinearLayout bannerContainer;

    BannerAdListener(ShimmerFrameLayout shimmerContainer, LinearLayout bannerContainer) {
        this.shimmerContainer = shimmerContainer;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void g(l_2 adError) {
        shimmerContainer.setVisibility(View.GONE);
        shimmerContainer.stopShimmer();
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void o() {
        shimmerContainer.setVisibility(View.GONE);
        shimmerContainer.stopShimmer();
    }
}
