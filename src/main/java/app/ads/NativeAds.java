/*
 * Loads AdMob native ads for four named placements: home, language, share and exit dialog.
 * loadNativeAd checks the local ads preference and the placement's remote config flag, then
 * inflates a layout binding chosen by placement, and for the language placement also by a remote
 * layout type. It then finds the container and shimmer placeholder and starts an AdLoader with the
 * placement's ad unit. When an ad arrives, onNativeAdLoaded fills the inflated NativeAdView
 * through bindNativeAdView and swaps the card into the container, while NativeAdListener and the
 * loaded callback settle the shimmer. One shared instance is reached through
 * Companion.getInstance.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.databinding.LayoutNativeHomeBinding;
import app.ads.databinding.LayoutNativeMediumAboveBinding;
import app.ads.databinding.LayoutNativeMediumBinding;
import app.ads.databinding.LayoutNativeSmallAboveBinding;
import app.ads.databinding.LayoutNativeSmallBinding;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Reflection;

public final class NativeAds {

    private static final String TAG = Reflection.getOrCreateKotlinClass(NativeAds.class).getSimpleName();

    /**
     * Each placement flag reads the active remote config value, and a key with no fetched or
     * default value reads as false, which turns that placement off.
     */
    private boolean isNativeHomeEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_native_home");
    }

    private boolean isNativeLanguageEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_native_language");
    }

    private boolean isNativeShareEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_native_share");
    }

    private boolean isNativeExitDialogEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_native_exit_dialog");
    }

    // Layout variant of the native ad on the language screen (1 to 4)
    private long getLanguageScreenType() {
        // An unset key reads as 0, which matches none of the four layout cases in loadNativeAd, so
        // the language ad is skipped.
        return FirebaseRemoteConfig.getInstance().getLong("language_screen_type");
    }

    /**
     * Registers each child view with the NativeAdView so the SDK knows which view shows which
     * asset, then fills each one from the ad. Every lookup is null-checked, so a layout without
     * one of these ids just skips that asset instead of failing.
     */
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView adHeadline = (TextView) adView.getHeadlineView();

        if (adHeadline != null) {
            adHeadline.setText(nativeAd.getHeadline());
        }

        // A missing text asset is made INVISIBLE, which keeps its space so the card does not
        // reflow. The icon below is the only asset that uses GONE.
        if (nativeAd.getBody() == null) {
            View body = adView.getBodyView();

            if (body != null) {
                body.setVisibility(View.INVISIBLE);
            }
        } else {
            View body = adView.getBodyView();

            if (body != null) {
                body.setVisibility(View.VISIBLE);
            }
            TextView bodyTv = (TextView) adView.getBodyView();

            if (bodyTv != null) {
                bodyTv.setText(nativeAd.getBody());
            }
        }

        if (nativeAd.getCallToAction() == null) {
            View cta = adView.getCallToActionView();
            if (cta != null) {
                cta.setVisibility(View.INVISIBLE);
            }
        } else {
            View cta = adView.getCallToActionView();
            if (cta != null) {
                cta.setVisibility(View.VISIBLE);
            }
            TextView callToAction = (TextView) adView.getCallToActionView();

            if (callToAction != null) {
                callToAction.setText(nativeAd.getCallToAction());
            }
        }

        // A missing icon collapses with GONE, letting the neighbouring headline and text take its
        // room.
        if (nativeAd.getIcon() == null) {
            View icon = adView.getIconView();
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }

        } else {
            ImageView iconIv = (ImageView) adView.getIconView();

            if (iconIv != null) {
                iconIv.setImageDrawable(nativeAd.getIcon() != null ? nativeAd.getIcon().getDrawable() : null);
            }
            View icon = adView.getIconView();

            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        }

        // No price or store view is registered earlier in this method, so these two branches act
        // only if the NativeAdView already holds such a view. A null view is skipped.
        if (nativeAd.getPrice() == null) {
            View price = adView.getPriceView();
            if (price != null) {
                price.setVisibility(View.INVISIBLE);
            }

        } else {
            View price = adView.getPriceView();
            if (price != null) {
                price.setVisibility(View.VISIBLE);
            }
            TextView priceTv = (TextView) adView.getPriceView();

            if (priceTv != null) {
                priceTv.setText(nativeAd.getPrice());
            }
        }

        if (nativeAd.getStore() == null) {
            View store = adView.getStoreView();
            if (store != null) {
                store.setVisibility(View.INVISIBLE);
            }

        } else {

            View store = adView.getStoreView();
            if (store != null) {
                store.setVisibility(View.VISIBLE);
            }
            TextView storeTv = (TextView) adView.getStoreView();

            if (storeTv != null) {
                storeTv.setText(nativeAd.getStore());
            }
        }

        // getStarRating returns a Double, which is turned into a float for RatingBar.setRating.
        if (nativeAd.getStarRating() == null) {
            View rating = adView.getStarRatingView();
            if (rating != null) {
                rating.setVisibility(View.INVISIBLE);
            }

        } else {
            if (nativeAd.getStarRating() != null) {

                RatingBar ratingBar = (RatingBar) adView.getStarRatingView();

                if (ratingBar != null) {
                    ratingBar.setRating(nativeAd.getStarRating().floatValue());
                }
            }
            View rating = adView.getStarRatingView();

            if (rating != null) {
                rating.setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getAdvertiser() == null) {
            View advertiser = adView.getAdvertiserView();
            if (advertiser != null) {
                advertiser.setVisibility(View.INVISIBLE);
            }

        } else {
            TextView advertiser = (TextView) adView.getAdvertiserView();

            if (advertiser != null) {
                advertiser.setText(nativeAd.getAdvertiser());
            }
            View advertiserView = adView.getAdvertiserView();

            if (advertiserView != null) {
                advertiserView.setVisibility(View.VISIBLE);
            }
        }

        // Done last, once every asset view is registered and filled, so the SDK ties the ad to a
        // fully populated view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Runs from the AdLoader callback with the views and activity captured by the loadNativeAd
     * call that built that loader. It binds the assets, swaps the card into the container, then
     * settles the shimmer.
     */
    private static void onNativeAdLoaded(NativeAds nativeAds, AdLoader loader, NativeAdView adView, FrameLayout frameLayout, View cardView, Activity activity, ShimmerFrameLayout shimmerFrameLayout, NativeAd nativeAd) {
        nativeAds.bindNativeAdView(nativeAd, adView);
        // Clearing first means a later load replaces the previous card rather than adding a second
        // one.
        frameLayout.removeAllViews();
        frameLayout.addView(cardView);

        // If the activity was destroyed while the request ran, the ad is destroyed to release it,
        // and the shimmer is left as it was.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }

        // Keep the placeholder shimmering while the loader is still busy
        if (loader.isLoading()) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
        }
    }

    /**
     * screenCode must be one of "screen_home", "screen_language", "screen_share" or
     * "dialog_exit_app". Any other string returns without work, and a null string throws
     * NullPointerException at the switch. view may be null except for the language placement,
     * where a null view returns before any request is sent.
     */
    public void loadNativeAd(Activity activity, View view, String screenCode) {
        if (!AdsPreferences.INSTANCE.isAdsEnabled(activity)) {
            return;
        }
        if (activity.isDestroyed() || activity.isFinishing()) return;
        ViewBinding binding;
        FrameLayout frameLayout;
        ShimmerFrameLayout shimmerFrameLayout;
        // This first switch gates each placement on its remote flag and picks the layout to
        // inflate. Any return here happens before a container or shimmer is touched.
        switch (screenCode) {
            case "screen_home":
                if (!isNativeHomeEnabled()) return;
                binding = LayoutNativeHomeBinding.inflate(activity.getLayoutInflater());
                break;
            case "screen_language":
                if (isNativeLanguageEnabled()) {
                    // Example: type 2 inflates the small layout and type 3 the medium-above one,
                    // while type 0 (the unset default) or 5 returns with nothing shown.
                    long screenType = getLanguageScreenType();
                    if (screenType == 1L) {
                        binding = LayoutNativeSmallAboveBinding.inflate(activity.getLayoutInflater());
                    } else if (screenType == 2L) {
                        binding = LayoutNativeSmallBinding.inflate(activity.getLayoutInflater());
                    } else if (screenType == 3L) {
                        binding = LayoutNativeMediumAboveBinding.inflate(activity.getLayoutInflater());
                    } else if (screenType == 4L) {
                        binding = LayoutNativeMediumBinding.inflate(activity.getLayoutInflater());
                    } else return;
                } else return;
                break;
            case "screen_share":
                if (!isNativeShareEnabled()) return;
                binding = LayoutNativeSmallBinding.inflate(activity.getLayoutInflater());
                break;
            case "dialog_exit_app":
                if (!isNativeExitDialogEnabled()) return;
                binding = LayoutNativeMediumBinding.inflate(activity.getLayoutInflater());
                break;
            default:
                return;
        }
        // The inflated card is not attached yet; it joins the container only when an ad loads, in
        // onNativeAdLoaded.
        View cardView = binding.getRoot();
        NativeAdView adView = cardView.findViewById(R.id.unifiedAdView);
        // Each language layout has its own placeholder id, so the shimmer is chosen by the layout
        // type, read again from remote config. The other placements share shimmer_container.
        if ("screen_language".equals(screenCode)) {
            if (view == null) {
                return;
            }
            frameLayout = view.findViewById(R.id.native_ad_container);
            long screenType = getLanguageScreenType();
            if (screenType == 1L) {
                shimmerFrameLayout = view.findViewById(R.id.holderNativeSmallAbove);
            } else if (screenType == 2L) {
                shimmerFrameLayout = view.findViewById(R.id.holderNativeSmall);
            } else if (screenType == 3L) {
                shimmerFrameLayout = view.findViewById(R.id.holderNativeMediumAbove);
            } else if (screenType == 4L) {
                shimmerFrameLayout = view.findViewById(R.id.holderNativeMedium);
            } else return;
        } else {
            // With no view the lookups search the activity's content view, and with a view they
            // search only inside it.
            if (view == null) {
                frameLayout = activity.findViewById(R.id.native_ad_container);
                shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
            } else {
                frameLayout = view.findViewById(R.id.native_ad_container);
                shimmerFrameLayout = view.findViewById(R.id.shimmer_container);
            }
        }
        // The placeholder is visible and animating before the ad unit is resolved and the request
        // is sent.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        String adsId = null;

        // This second switch maps the same codes to ad unit ids. Its default case is not reached,
        // because the first switch has already returned on unknown codes.
        switch (screenCode) {
            case "screen_home":
                adsId = activity.getString(R.string.ad_admob_native_home);
                break;
            case "screen_language":
                adsId = activity.getString(R.string.ad_admob_native_language);
                break;
            case "screen_share":
                adsId = activity.getString(R.string.ad_admob_native_share);
                break;
            case "dialog_exit_app":
                adsId = activity.getString(R.string.ad_admob_native_exit);
                break;
            default:
                return;
        }

        // Stored before the request is sent, so the loaded callback finds it set; each placement's
        // shimmer follows the loader that delivered its ad.
        AdLoader[] loader = new AdLoader[1];
        // forNativeAd receives the loaded ad and withAdListener gets the load outcome, and both
        // work on the same shimmer. The lambda captures this call's card, container and shimmer,
        // so each call keeps its own views.
        loader[0] = new AdLoader.Builder(activity, adsId)
                .forNativeAd(nativeAd -> {
                    onNativeAdLoaded(this, loader[0], adView, frameLayout, cardView, activity, shimmerFrameLayout, nativeAd);
                })
                .withAdListener(new NativeAdListener(shimmerFrameLayout))
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build())
                .build();
        // Each call builds a new card, loader and request and caches nothing, so calling again for
        // the same placement issues a fresh request.
        loader[0].loadAd(new AdRequest.Builder().build());
    }

    public static final class NativeAdsCompanion {
        private NativeAdsCompanion() {
        }

        public final NativeAds getInstance() {
            return NativeAdsHolder.INSTANCE.getInstance();
        }
    }

    /**
     * The JVM initialises this holder class once, so every Companion.getInstance call returns the
     * same NativeAds.
     */
    private static final class NativeAdsHolder {
        private static final NativeAds instance = new NativeAds();
        private NativeAdsHolder() {

        }
        public final NativeAds getInstance() {
            return NativeAdsHolder.instance;
        }
        public static final NativeAdsHolder INSTANCE = new NativeAdsHolder();
    }

    public static final NativeAdsCompanion Companion = new NativeAdsCompanion();
}
