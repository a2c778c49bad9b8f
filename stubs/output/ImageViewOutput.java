// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package output;

import android.graphics.Bitmap;

import bitmaptools.BitmapProcessing;
import input.InputSource;

/**
 * Hands each image it receives to its listener.
 */
public class ImageViewOutput implements InputSource.Target {
    private final BitmapProcessing.BitmapListener listener;

    public ImageViewOutput(BitmapProcessing.BitmapListener listener) {
        this.listener = listener;
    }

    @Override
    public void newImage(Bitmap image, InputSource source) {
        listener.onBitmapReady(image);
    }
}
