// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package bitmaptools;

import android.graphics.Bitmap;

public class BitmapProcessing {

    public interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }
}
