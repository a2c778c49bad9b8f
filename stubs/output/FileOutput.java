// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package output;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import input.InputSource;

/**
 * Keeps the last image it received; save writes it to the path as PNG. The two flags (number the
 * file name, add it to the media store) are taken but not acted on: the app passes false for both.
 */
public class FileOutput implements InputSource.Target {
    private final String path;
    private Bitmap last;

    public FileOutput(Context context, boolean increment, String path, boolean storeToMedia) {
        this.path = path;
    }

    @Override
    public void newImage(Bitmap image, InputSource source) {
        last = image;
    }

    public void save() throws IOException {
        if (last == null) {
            throw new IOException("no image received yet");
        }
        try (OutputStream out = new FileOutputStream(path)) {
            if (!last.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("could not encode " + path);
            }
        }
    }
}
