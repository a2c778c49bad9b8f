package startup;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import languagedata.Prefs;

/**
 * Hands the application context to what later reads one: the preference store and Firebase,
 * whose remote config reads the defaults through it.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Application app) {
        Prefs.init(app);
        FirebaseApp.initializeApp(app);
    }
}
