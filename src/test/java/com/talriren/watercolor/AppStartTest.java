/*
 * Builds the launcher activity from the package manager's launch intent and polls until it starts
 * another screen. The shared helper also checks that the application class is MyApplication and
 * that the launcher is SplashActivity. The tests check which screen follows, depending on whether
 * the language preference is already set.
 */
package com.talriren.watercolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talriren.watercolor.activity.HomeActivity;
import com.talriren.watercolor.activity.SplashActivity;
import com.talriren.watercolor.language.SettingLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import languagedata.Prefs;

/** Starts the app from its launcher activity, as a user would, and follows it to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Activity splash;

    private String startAppAndWaitForNextScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(SplashActivity.class, launcher);
        Intent next = null;
        // The splash progress runs for about 3.3 s on its own thread before the next screen opens.
        for (int i = 0; i < 200 && next == null; i++) {
            // Polls every 50 ms for up to 200 rounds, about 10 s; if nothing starts, next stays
            // null and the line after the loop throws.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so it is read once per round
            // and kept in next.
            next = shadowOf(splash).getNextStartedActivity();
        }
        String screen = next.getComponent().getClassName();
        System.out.println("Reached screen: " + screen);
        return screen;
    }

    @Test
    public void firstRunShowsProgressAndAdsNoticeThenOpensLanguageScreen() throws Exception {
        assertEquals(SettingLanguageActivity.class.getName(), startAppAndWaitForNextScreen());
        // After the hand-off, the progress bar is at 100, the text shows the ads notice and the
        // splash is finishing.
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progress)).getProgress());
        assertEquals(splash.getString(R.string.ads_will_show),
                ((TextView) splash.findViewById(R.id.tvText)).getText().toString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunOpensHomeOnceTheLanguageIsSet() throws Exception {
        // With the language already marked as set, the splash goes to HomeActivity instead of the
        // language screen.
        Prefs.putBoolean("setting_default_language", true);
        assertEquals(HomeActivity.class.getName(), startAppAndWaitForNextScreen());
    }
}
