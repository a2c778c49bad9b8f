/*
 * Robolectric tests of the language screen: each one builds SettingLanguageActivity, lays out its
 * language list and reads each row's radio button to see which language is marked. One test checks
 * that a saved code marks its row. One checks that a device language missing from the list falls
 * back to row 0. The last checks that tapping a row and then choosing the select menu item saves
 * the code, switches the default Locale, the resource configuration and the AppCompat application
 * locales, and moves on to HomeActivity.
 */
package com.talriren.watercolor.language;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talriren.watercolor.R;
import com.talriren.watercolor.activity.HomeActivity;
import java.util.Locale;
import languagedata.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingLanguageActivityTest {

    private SettingLanguageActivity start() {
        // Remote config defaults are set from the XML resource before setup() runs the activity's
        // create, start and resume, so any read made during them finds values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        return Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
    }

    private static boolean marked(SettingLanguageActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rcvLanguage);
        // RecyclerView attaches row views only during layout, so without measure and layout
        // getChildAt would return null here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.rbLanguage)).isChecked();
    }

    @Test
    public void marksTheSavedLanguage() {
        // Row 2 holds Spanish, so saving "es" before start must move the mark off the English row
        // 0.
        Prefs.putString("key_language", "es");
        SettingLanguageActivity activity = start();
        assertFalse(marked(activity, 0));
        assertTrue(marked(activity, 2));
    }

    @Test
    @Config(qualifiers = "de")
    public void marksEnglishWhenTheDeviceLanguageIsNotListed() {
        // Confirms the "de" qualifier reached the default locale before the activity reads it.
        assertEquals("de", Locale.getDefault().getLanguage());
        SettingLanguageActivity activity = start();
        assertTrue(marked(activity, 0));
        assertFalse(marked(activity, 1) || marked(activity, 2));
    }

    @Test
    public void tapThenSelectSavesAppliesAndOpensHome() {
        SettingLanguageActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rcvLanguage);
        // With no saved language and the default test locale, the English row 0 is marked.
        assertTrue(marked(activity, 0));
        list.getChildAt(1).performClick();
        assertTrue(marked(activity, 1));
        assertFalse(marked(activity, 0));

        // The tap only moves the mark; the select action is what saves Vietnamese (row 1), starts
        // HomeActivity and finishes this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_select));

        assertEquals("vi", Prefs.getString("key_language", "default"));
        assertTrue(PreferenceHelper.getBoolean("setting_default_language", false));
        assertEquals("vi", Locale.getDefault().getLanguage());
        assertEquals("vi", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("vi", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
