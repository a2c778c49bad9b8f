// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package renderer;

import android.opengl.GLSurfaceView;

/**
 * What a GLSurfaceView draws with.
 */
public interface ImageRenderer extends GLSurfaceView.Renderer {
}
