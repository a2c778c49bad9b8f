/*
 * Requests an OpenGL ES 2.0 context with GL call logging and error checking enabled. setPipeline
 * installs the ImageRenderer and switches the view to redraw only when a render is requested.
 */
package com.talriren.watercolor.processing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import renderer.ImageRenderer;

public class FastImageProcessingView extends GLSurfaceView {

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDebugFlags(DEBUG_CHECK_GL_ERROR | DEBUG_LOG_GL_CALLS);
        // Must be set before setRenderer, which is why it is done in the constructor.
        setEGLContextClientVersion(2);
    }

    /**
     * Call at most once: GLSurfaceView rejects a second setRenderer call, and setRenderMode is
     * only allowed after a renderer is set.
     */
    public void setPipeline(ImageRenderer renderer) {
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
