/*
 * Shows a mixed list where each element is either an AdItem or a NativeAdView, and the view type
 * is chosen with instanceof. App rows inflate item_ad_app and bind the banner and a click that
 * sends the package to AdsListener.openMarket. Ad rows get a bare full-width FrameLayout, which
 * each bind empties before moving the ad view into it. The items list is held by reference, so ad
 * views added to it later appear once the adapter is notified.
 */
package adlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import adclick.AdsListener;
import ads.R;

/**
 * Rows of the More apps list: an AdItem shows its image and a tap opens its store page; a
 * NativeAdView (inserted by NativeAdLoader) is shown as it is. With native ads disabled the ad
 * rows stay empty and take no space.
 */
public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_APP = 0;
    private static final int TYPE_NATIVE_AD = 1;

    private final List<Object> items;
    private final boolean nativeAdsEnabled;
    private final AdsListener listener;

    public AdsAdapter(List<Object> items, boolean nativeAdsEnabled, AdsListener listener) {
        this.items = items;
        this.nativeAdsEnabled = nativeAdsEnabled;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a NativeAdView counts as an app row, so any other object in the
        // list fails at the AdItem cast during binding.
        return items.get(position) instanceof NativeAdView ? TYPE_NATIVE_AD : TYPE_APP;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NATIVE_AD) {
            FrameLayout holder = new FrameLayout(parent.getContext());
            // RecyclerView.LayoutParams are used because this container is attached directly to
            // the RecyclerView rather than inflated from a layout.
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NativeAdHolder(holder);
        }
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof NativeAdHolder) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // Clearing first drops any ad this recycled holder showed for another position; with
            // native ads off, the row stays empty.
            container.removeAllViews();
            if (!nativeAdsEnabled) {
                return;
            }
            // The same ad view may still sit in the holder that showed it before.
            NativeAdView adView = (NativeAdView) item;
            // A view can have only one parent, and adding it while it is still attached elsewhere
            // throws IllegalStateException, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            AdItem adItem = (AdItem) item;
            AppHolder appHolder = (AppHolder) holder;
            appHolder.image.setImageResource(adItem.imageRes);
            // The click is set on the image, not the whole row, and the package name is captured
            // for each bind.
            appHolder.image.setOnClickListener(v -> listener.openMarket(adItem.packageName));
        }
    }

    static final class AppHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        AppHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgAdApp);
        }
    }

    static final class NativeAdHolder extends RecyclerView.ViewHolder {

        NativeAdHolder(View itemView) {
            super(itemView);
        }
    }
}
