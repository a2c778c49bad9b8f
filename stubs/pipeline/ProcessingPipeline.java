// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package pipeline;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import base.DefaultFilter;
import input.InputSource;
import renderer.ImageRenderer;

/**
 * Runs passes from its root inputs through their targets. startRendering runs one pass at once,
 * on the calling thread; a frame drawn by the view runs one too while rendering is on.
 */
public class ProcessingPipeline implements ImageRenderer {
    private final List<InputSource> roots = new ArrayList<>();
    private boolean rendering;

    public void addRootRenderer(InputSource root) {
        roots.add(root);
    }

    public void startRendering() {
        rendering = true;
        onDrawFrame(null);
    }

    public void pauseRendering() {
        rendering = false;
    }

    /**
     * A detached filter would have its GL program and textures freed; there are none here.
     */
    public void addFilterToDestroy(DefaultFilter filter) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!rendering) {
            return;
        }
        for (InputSource root : roots) {
            root.render();
        }
    }
}
