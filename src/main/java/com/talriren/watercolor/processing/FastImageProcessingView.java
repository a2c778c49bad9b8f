package com.talriren.watercolor.processing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import renderer.ImageRenderer;

public class FastImageProcessingView extends GLSurfaceView {

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flags 1 and 2 are DEBUG_CHECK_GL_ERROR and DEBUG_LOG_GL_CALLS.
        setDebugFlags(1 | 2);
        // Requests an OpenGL ES 2.0 context. This must come before setRenderer.
        setEGLContextClientVersion(2);
    }

    public void setPipeline(ImageRenderer renderer) {
        setRenderer(renderer);
        // Must follow setRenderer. Frames are drawn only when requested.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
