// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package input;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

/**
 * A root that sends its bitmap on each pass. The view would show the GL output; nothing draws here.
 */
public class BitmapInput extends InputSource {
    private final Bitmap bitmap;

    public BitmapInput(GLSurfaceView view, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void render() {
        send(bitmap);
    }
}
