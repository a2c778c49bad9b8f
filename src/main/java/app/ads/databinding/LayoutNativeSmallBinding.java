/*
 * Inflates layout_native_small with no parent and wraps the result. Its root must be a
 * NativeAdView, or the cast in inflate throws ClassCastException.
 */
package app.ads.databinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.R;

/**
 * Binding of layout_native_small.xml, as view binding generates it; its root is the NativeAdView.
 */
public final class LayoutNativeSmallBinding implements ViewBinding {
    private final NativeAdView rootView;

    private LayoutNativeSmallBinding(NativeAdView rootView) {
        this.rootView = rootView;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }

    public static LayoutNativeSmallBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params from the XML are dropped, so the caller
        // sets them when attaching the view.
        return new LayoutNativeSmallBinding((NativeAdView) inflater.inflate(R.layout.layout_native_small, null, false));
    }
}
