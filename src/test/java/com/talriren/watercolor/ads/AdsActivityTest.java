/*
 * Checks the more-apps screen. Remote config defaults are set and an item native ad is preloaded
 * for "screen_more_app". The activity is then built and given up to about 2 s for its progress bar
 * to go away. It must list four apps with ads mixed in, show the ad's headline and open a market
 * details link when an app icon is tapped.
 */
package com.talriren.watercolor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talriren.watercolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads2.NativeAdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    @Test
    public void listsPromotedAppsWithAdItemsAndTapOpensStore() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // Splash preloads the item ad once the flags are fetched.
        NativeAdLoader.Companion.getInstance().preloadItemNativeAds(RuntimeEnvironment.getApplication(), false, "screen_more_app");
        // Runs queued main-looper work from the preload before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();

        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progressBarAds);
        for (int i = 0; i < 100 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView recycler = activity.findViewById(R.id.recyclerAds);
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // Four apps; first index 1 and distance 2 put ads at 1, 3 and 5.
        assertEquals(7, adapter.getItemCount());
        int[] ads = {1, 3, 5};
        for (int position : ads) {
            // Position 0 is an app, so each ad slot must report a different view type.
            assertTrue(adapter.getItemViewType(position) != adapter.getItemViewType(0));
        }
        // Measured and laid out at a fixed 480x4000 so rows get bound and
        // findViewHolderForAdapterPosition can return them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        NativeAdView adView = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.unifiedAdView);
        assertEquals("Test Ad", ((TextView) adView.getHeadlineView()).getText().toString());

        // Position 2 is the second app, after the ad at 1.
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgAdApp).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=vn.photo.sketch", market.getDataString());
    }
}
