package app.ads;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import h3.c_2;
import h3.l_2;

/**
 * Stops and hides the placeholder shimmer on either callback. The ad container's visibility is
 * left as it is.
 */
public final class NativeAdListener extends c_2 {
    final ShimmerFrameLayout shimmerFrameLayout;

    NativeAdListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override
    public void g(l_2 adError) {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    @Override
    public void o() {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }
}
