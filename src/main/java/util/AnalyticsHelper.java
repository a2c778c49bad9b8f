package util;

import android.util.Log;

/**
 * Notes which screen is shown; there is no analytics service, so it goes to the log.
 */
public class AnalyticsHelper {

    public static void logScreen(String screenName) {
        Log.d("AnalyticsHelper", "screen: " + screenName);
    }
}
