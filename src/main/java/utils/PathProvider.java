package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App-private folders on external storage: the camera writes its captures into the image dir,
 * and the working copies of the image being edited live in the output dir.
 */
public class PathProvider {

    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    public static File getOutputDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "output");
        dir.mkdirs();
        return dir;
    }
}
