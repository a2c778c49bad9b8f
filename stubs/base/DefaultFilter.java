// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package base;

import android.graphics.Bitmap;

import input.InputSource;

/**
 * A filter takes an image and sends it on to its targets; the GPU shader that would change it is
 * not run, so the image goes on unchanged.
 */
public class DefaultFilter extends InputSource implements InputSource.Target {

    @Override
    public void newImage(Bitmap image, InputSource source) {
        send(image);
    }
}
