/*
 * Inflates layout_native_medium_above with no parent and wraps the result. Its root must be a
 * NativeAdView, or the cast in inflate throws ClassCastException.
 */
package app.ads.databinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.R;

/**
 * Binding of layout_native_medium_above.xml, as view binding generates it; its root is the NativeAdView.
 */
public final class LayoutNativeMediumAboveBinding implements ViewBinding {
    private final NativeAdView rootView;

    private LayoutNativeMediumAboveBinding(NativeAdView rootView) {
        this.rootView = rootView;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }

    public static LayoutNativeMediumAboveBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params from the XML are dropped; whoever attaches
        // the view supplies new ones.
        return new LayoutNativeMediumAboveBinding((NativeAdView) inflater.inflate(R.layout.layout_native_medium_above, null, false));
    }
}
