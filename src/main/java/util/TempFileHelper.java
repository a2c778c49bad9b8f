package util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Temp files for rendered output, in a folder under the temp dir (on a device, java.io.tmpdir is
 * the app's cache dir).
 */
public class TempFileHelper {
    private static File dir;

    /**
     * Makes the folder; call before createTempPath.
     */
    public static void init() {
        dir = new File(System.getProperty("java.io.tmpdir"), "paint");
        dir.mkdirs();
    }

    /**
     * Creates a new empty PNG file and returns its path; the caller deletes it.
     */
    public static String createTempPath() {
        try {
            return File.createTempFile("paint_", ".png", dir).getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
