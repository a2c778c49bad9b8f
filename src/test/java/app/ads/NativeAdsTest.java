/*
 * Robolectric tests of how the app's screens show native and banner ads. Each test builds an
 * activity, drains the main looper so queued ad callbacks run, then inspects the ad container and
 * its shimmer placeholder. Together they check that a loaded ad is bound and the placeholder
 * hidden, and that the banner follows the ads switch kept in shared preferences. They also check
 * that the shared banner instance drops views of a destroyed activity, and that settings the
 * loaders do not accept add no ad and still hide the placeholders.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talriren.watercolor.activity.CollectionActivity;
import com.talriren.watercolor.activity.HomeActivity;
import com.talriren.watercolor.language.SettingLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    @Before
    public void setUp() {
        // Loads the app's remote config defaults before each test, so the ad code reads those
        // values; one test writes its own map over them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as posted ad callbacks, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeBindsNativeAdAndStopsShimmer() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        NativeAdView adView = container.findViewById(R.id.unifiedAdView);
        // The headline text appears only once an ad is bound to the view; for this ad the icon
        // view is expected to stay gone, and the shimmer is gone once loading ends.
        assertEquals("Test Ad", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_container).getVisibility());
    }

    @Test
    public void exitDialogShowsAdAndExitFinishesHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        idle();
        // The dialog's root view is reached through a view it is known to hold, then searched for
        // its ad container.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).getRootView();
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.native_ad_container)).getChildCount());
        // Tapping exit has to finish HomeActivity itself, not just close the dialog.
        dialog.findViewById(R.id.tvExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerContainerHidesWhenAdsSwitchedOff() {
        // commit writes at once, so ads are already switched off when the activity reads the flag
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ads_Open", Context.MODE_PRIVATE)
                .edit().putBoolean("is_enable_ads", false).commit();
        Activity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, collection.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void bannerStaysWithTheCollectionAndNotWithTheSharedInstance() throws Exception {
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        Activity collection = controller.get();
        assertEquals(1, ((ViewGroup) collection.findViewById(R.id.banner_container)).getChildCount());
        // After destroy, every BannerAds field on the shared instance is read by reflection, and
        // none may still hold a View created with the destroyed activity as its context.
        controller.pause().stop().destroy();
        for (java.lang.reflect.Field field : BannerAds.class.getDeclaredFields()) {
            field.setAccessible(true);
            // Static fields are read with a null receiver, instance fields from the object
            // returned by Companion.getInstance().
            Object value = java.lang.reflect.Modifier.isStatic(field.getModifiers()) ? null : field.get(BannerAds.Companion.getInstance());
            assertFalse(field.getName(), value instanceof View && ((View) value).getContext() == collection);
        }
    }

    @Test
    public void unknownScreenCodeRequestsNothing() {
        Activity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_exit, null);
        // A screen code the loader does not accept must add no view to the container and still
        // hide the shimmer.
        NativeAds.Companion.getInstance().loadNativeAd(activity, view, "screen_unknown");
        idle();
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.shimmer_container).getVisibility());
    }

    @Test
    public void languageTypeOutsideOneToFourRequestsNothing() {
        // Type 5 overrides the default from setUp; since it lies outside 1 to 4, no ad is added
        // and all four native holders stay gone.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("language_screen_type", 5));
        Activity language = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
        idle();
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.native_ad_container)).getChildCount());
        for (int id : new int[]{R.id.holderNativeSmallAbove, R.id.holderNativeSmall,
                R.id.holderNativeMediumAbove, R.id.holderNativeMedium}) {
            assertEquals(View.GONE, language.findViewById(id).getVisibility());
        }
    }
}
