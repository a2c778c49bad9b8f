/*
 * Keeps one SharedPreferences in a static field and forwards typed reads and writes to it. Every
 * getter and setter dereferences that field, so a call before init throws NullPointerException.
 */
package languagedata;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preference store. init must run first, from the application. */
public class Prefs {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The file name is the package name plus "_preferences", the name that PreferenceManager's
        // default preferences use. Writes go through apply, so they reach disk asynchronously but
        // later reads see them at once.
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
