package base;

import android.app.Application;

/**
 * The application class the app's own one extends.
 */
public class BaseApplication extends Application {
}
