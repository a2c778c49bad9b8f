/*
 * Shows a rating dialog whose yes button opens the app's store page and then records is_rated. The
 * flag lives in the separate rate_prefs file, not in Prefs. isRated returns false until that
 * happens, and the no button stores nothing, so the app can ask again.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.talriren.watercolor.R;

/**
 * Asks for a store rating and remembers, in its own preferences, that the user went to rate.
 */
public class RateHelper {

    private static final String PREFS = "rate_prefs";
    private static final String KEY_RATED = "is_rated";

    public static void showRateDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us)
                .setMessage(R.string.rate_msg)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    try {
                        // The market: scheme needs a store app to handle it; when none does, the
                        // same package id is opened as a store web page instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    // The flag is set once either page has been started, whether or not the user
                    // actually leaves a rating there.
                    setRated(activity);
                })
                .setNegativeButton(R.string.no_rate, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Both methods open the same private file by name. setRated uses apply, so an isRated call
     * right after it already returns true.
     */
    public static boolean isRated(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply();
    }
}
