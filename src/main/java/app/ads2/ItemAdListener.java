/*
 * Listens to events of the native ads that NativeAdLoader.preloadItemNativeAds requests. A click
 * asks the loader for a replacement ad, while load success and failure are only logged under the
 * loader's tag.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ItemAdListener extends AdListener {
    final String screenCode;
    final NativeAdLoader loader;
    final Context context;

    ItemAdListener(String screenCode, NativeAdLoader loader, Context context) {
        this.screenCode = screenCode;
        this.loader = loader;
        this.context = context;
    }

    // Drops the current ad and loads a new one, binding it to the stored items
    @Override
    public void onAdClicked() {
        // Only screen_more_app clears the stored ad, so insertAds and bindNativeAds add or fill
        // nothing until the next load arrives.
        if ("screen_more_app".equals(screenCode)) {
            NativeAdLoader.setNativeAd(loader, null);
        }
        loader.preloadItemNativeAds(context, true, screenCode);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d(NativeAdLoader.Companion.getTag(), "Item native ad fail to load");

    }

    @Override
    public void onAdLoaded() {
        Log.d(NativeAdLoader.Companion.getTag(), "Item native ad loaded");

    }
}
