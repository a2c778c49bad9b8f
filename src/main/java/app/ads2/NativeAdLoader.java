/*
 * Loads AdMob native ads for the screen_more_app screen and places them into an item list as
 * NativeAdView rows. preloadItemNativeAds requests an ad when AdsPreferences allows ads and a
 * remote-config flag is on; onAdLoaded stores the ad in nativeAd and, if asked, binds it to a copy
 * of the last bound list. insertAds inflates empty ad views into a caller's list at remote-config
 * positions. bindNativeAds fills every NativeAdView in a list from the stored ad and remembers
 * that list as adItems. Any other screen code makes every step do nothing, so a list shows ads
 * only after both insertAds and a bind with a loaded ad.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsPreferences;
import ads.R;

public final class NativeAdLoader {

    /**
     * Gives static access to the shared loader and the log tag; its getInstance returns the loader
     * held by SingletonHolder.
     */
    public static final Companion Companion = new Companion();

    /**
     * The loader is created when this holder class is first initialized, which happens on the
     * first Companion.getInstance call, and class initialization runs it once.
     */
    private static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        private static final NativeAdLoader instance = new NativeAdLoader();

        public final NativeAdLoader getInstance() {
            return instance;
        }
    }

    private final static String TAG = NativeAdLoader.class.getSimpleName();
    public static String getTag() {
        return TAG;
    }

    /**
     * ItemAdListener passes null here on a click, which makes getNativeAdForScreen return null
     * until a new ad is stored.
     */
    public static final void setNativeAd(NativeAdLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
    }

    /**
     * Last list given to bindNativeAds for screen_more_app; onAdLoaded copies it to rebind when a
     * fresh ad arrives. It starts empty, so an ad loaded before any bind fills nothing.
     */
    private List<Object> adItems;
    /**
     * Most recent ad for screen_more_app, null before the first load and after a click; read by
     * insertAds and bindNativeAds, written by onAdLoaded.
     */
    private  NativeAd nativeAd;

    public NativeAdLoader() {
        adItems = new ArrayList<>();
    }

    // Get distance configuration for a specific screen
    private Integer getAdDistance (String screenCode) {
        boolean isMoreAppScreen = "screen_more_app".equals(screenCode);

        // The remote value is used only when positive; zero or below falls back to 20. Other
        // screens get null, which stops insertAds.
        return isMoreAppScreen
                ? (FirebaseRemoteConfig.getInstance().getLong("distance_ads_item_screen_more_app") > 0
                    ? (int) FirebaseRemoteConfig.getInstance().getLong("distance_ads_item_screen_more_app")
                    : 20)
                : null;
    }

    // Get the index of the first ad to be inserted for a specific screen
    private Integer getFirstAdIndex (String screenCode) {
        boolean isMoreAppScreen = "screen_more_app".equals(screenCode);

        // A positive remote value is used, anything else gives 0, so the first ad goes at the top
        // of the list.
        return isMoreAppScreen
                ? (FirebaseRemoteConfig.getInstance().getLong("first_index_ads_item_screen_more_app") > 0
                    ? (int) FirebaseRemoteConfig.getInstance().getLong("first_index_ads_item_screen_more_app")
                    : 0)
                : null;
    }

    // Get the native ad for a specific screen
    private NativeAd getNativeAdForScreen(String screenCode) {
        return "screen_more_app".equals(screenCode) ? nativeAd : null;
    }

    // Insert native ad views into the list, starting at the first index and repeating every distance items
    public final void insertAds(Context context, List<Object> list, String screenCode) {
        // With ads disabled the caller's list is left unchanged.
        if (!AdsPreferences.INSTANCE.isAdsEnabled(context)) {
            return;
        }

        NativeAd nativeAd = getNativeAdForScreen(screenCode);
        Integer firstIndex = getFirstAdIndex(screenCode);
        Integer distance = getAdDistance(screenCode);

        // For screen_more_app the index and distance are never null, so whether an ad has loaded
        // decides the case.
        if (nativeAd != null && firstIndex != null && distance != null) {
            int i = firstIndex;
            // The list grows with each insertion and its size is re-read each pass, so the
            // distance counts the ad itself: with first index 0, distance 20 and 45 items, ads
            // land at 0, 20 and 40 and the list ends with 48 entries.
            while (i < list.size()) {
                // Each slot gets a new, empty NativeAdView from item_native_ad; it shows nothing
                // until bindNativeAds fills it, and the one stored ad fills every slot.
                NativeAdView adView = View.inflate(context, R.layout.item_native_ad, null).findViewById(R.id.unifiedAdView);
                list.add(i, adView);
                i += distance;
            }
        }
    }

    // Load a native ad for the screen; when bindAds is set, the stored item list is bound once it arrives
    public final void preloadItemNativeAds(Context context, boolean bindAds, String screenCode) {
        if (!AdsPreferences.INSTANCE.isAdsEnabled(context)) {
            return;
        }

        // Both the screen code and the remote-config flag must match, or no request is made.
        if ("screen_more_app".equals(screenCode) && isItemNativeEnabled()) {

            String adUnitId = context.getString(R.string.item_native_ad_unit_id);

            // Each call starts a new request. When the listener's onAdClicked() runs, it calls back
            // here with bindAds true, so one load can lead to the next.
            new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(ad -> onAdLoaded(screenCode, this, bindAds, ad))
                    .withAdListener(new ItemAdListener(screenCode, this, context))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .build())
                    .build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Runs from the SDK's native-ad callback. It copies adItems into a new list, and bindNativeAds
     * then stores that copy as adItems, so later changes to the caller's original list are no
     * longer tracked. With bindAds false the ad is only stored, and views are filled at the next
     * bindNativeAds call.
     */
    private static void onAdLoaded(String screenCode, NativeAdLoader loader, boolean bindAds, NativeAd nativeAd) {
        List<Object> list = new ArrayList<>();

        if ("screen_more_app".equals(screenCode)) {
            loader.nativeAd = nativeAd;
            list.addAll(loader.adItems);
            if (bindAds) {
                loader.bindNativeAds(list, screenCode);
            }
        }
    }

    /**
     * The list is remembered even when no ad has loaded yet, so a later onAdLoaded with bindAds
     * can fill it. Items that are not NativeAdView are skipped, so the ad views must already be in
     * the list, for example from insertAds.
     */
    public final void bindNativeAds(List<Object> items, String screenCode) {
        NativeAd ad = null;

        if ("screen_more_app".equals(screenCode)) {
            adItems = items;
            ad = nativeAd;
        }

        if (ad != null) {
            for (Object item : items) {
                if (item instanceof NativeAdView) {
                    populateNativeAdView(ad, (NativeAdView) item);
                }
            }
        }
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The casts below need adIcon to be an ImageView and the headline, body, call-to-action
        // and advertiser views to be TextViews in the layout, or a ClassCastException is thrown.
        adView.setMediaView(adView.findViewById(R.id.adMedia));
        adView.setIconView(adView.findViewById(R.id.adIcon));
        adView.setHeadlineView(adView.findViewById(R.id.adHeadline));
        adView.setBodyView(adView.findViewById(R.id.adBody));
        adView.setCallToActionView(adView.findViewById(R.id.adCallToAction));
        adView.setAdvertiserView(adView.findViewById(R.id.adAdvertiser));

        // A missing icon uses GONE so it takes no space; the other optional assets below use
        // INVISIBLE, which keeps their space in the layout.
        if (nativeAd.getIcon() == null) {
            View iconView = adView.getIconView();
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            ImageView imageView = (ImageView) adView.getIconView();
            if (imageView != null) {
                NativeAd.Image image = nativeAd.getIcon();
                imageView.setImageDrawable(image != null ? image.getDrawable() : null);
            }
            View iconView = adView.getIconView();
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
        }

        TextView headlineTextView = (TextView) adView.getHeadlineView();
        if (headlineTextView != null) {
            headlineTextView.setText(nativeAd.getHeadline());
        }

        if (nativeAd.getBody() == null) {
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.INVISIBLE);
            }
        } else {
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.VISIBLE);
            }
            TextView bodyTextView = (TextView) adView.getBodyView();
            if (bodyTextView != null) {
                bodyTextView.setText(nativeAd.getBody());
            }
        }

        if (nativeAd.getCallToAction() == null) {
            View callToActionView = adView.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.INVISIBLE);
            }
        } else {
            View callToActionView = adView.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.VISIBLE);
            }
            TextView callToActionTextView = (TextView) adView.getCallToActionView();
            if (callToActionTextView != null) {
                callToActionTextView.setText(nativeAd.getCallToAction());
            }
        }

        // Price, store and star-rating views are not registered above, so these three branches
        // change something only if those views were set on adView elsewhere.
        if (nativeAd.getPrice() == null) {
            View priceView = adView.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.INVISIBLE);
            }
        } else {
            View priceView = adView.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.VISIBLE);
            }
            TextView priceTextView = (TextView) adView.getPriceView();
            if (priceTextView != null) {
                priceTextView.setText(nativeAd.getPrice());
            }
        }

        if (nativeAd.getStore() == null) {
            View storeView = adView.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.INVISIBLE);
            }
        } else {
            View storeView = adView.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.VISIBLE);
            }
            TextView storeTextView = (TextView) adView.getStoreView();
            if (storeTextView != null) {
                storeTextView.setText(nativeAd.getStore());
            }
        }

        if (nativeAd.getStarRating() == null) {
            View starRatingView = adView.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(View.INVISIBLE);
            }
        } else {
            Double rating = nativeAd.getStarRating();
            if (rating != null) {
                RatingBar starRatingBar = (RatingBar) adView.getStarRatingView();
                if (starRatingBar != null) {
                    // RatingBar takes a float, so the ad's double rating is narrowed.
                    starRatingBar.setRating((float) rating.doubleValue());
                }
            }
            View starRatingView = adView.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getAdvertiser() == null) {
            View advertiserView = adView.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setVisibility(View.INVISIBLE);
            }
        } else {
            TextView advertiserTextView = (TextView) adView.getAdvertiserView();
            if (advertiserTextView != null) {
                advertiserTextView.setText(nativeAd.getAdvertiser());
            }
            View advertiserView = adView.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setVisibility(View.VISIBLE);
            }
        }
        // Called last, after every asset view is registered and filled, so the ad is attached to
        // views that are already in place.
        adView.setNativeAd(nativeAd);
    }

    // Check if item native ad load is enabled
    private boolean isItemNativeEnabled() {
        // When this is false, preloadItemNativeAds makes no request and nativeAd stays as it was.
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_item_native_screen_more_app");
    }


    public static final class Companion {
        private Companion() {
        }


        public final NativeAdLoader getInstance () {
            return SingletonHolder.INSTANCE.getInstance();
        }

        public final String getTag () {
            return NativeAdLoader.getTag();
        }

    }
}
