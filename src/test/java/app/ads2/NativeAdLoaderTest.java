/*
 * Checks that NativeAdLoader leaves a list unchanged until a preloaded ad is ready, then puts ads
 * between the items. With three items, the second insertAds call yields five entries with ads at
 * indexes 1 and 3: one after each item except the last.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    @Test
    public void insertAdsInsertsNothingBeforeAnAdIsLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        NativeAdLoader loader = new NativeAdLoader();
        List<Object> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
        loader.preloadItemNativeAds(context, false, "screen_more_app");
        loader.insertAds(context, list, "screen_more_app");
        assertEquals(Arrays.asList("a", "b", "c"), list);

        // Draining the main looper lets the preload finish before insertAds runs again.
        shadowOf(Looper.getMainLooper()).idle();
        loader.insertAds(context, list, "screen_more_app");
        assertEquals(5, list.size());
        assertEquals(NativeAdView.class, list.get(1).getClass());
        assertEquals(NativeAdView.class, list.get(3).getClass());
    }
}
