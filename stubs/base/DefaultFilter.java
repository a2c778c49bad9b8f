// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package base;

import android.graphics.Bitmap;

import input.InputSource;

/**
 * A filter takes an image and sends it on to its targets; the GPU shader that would change it is
 * not run, so the image goes on unchanged. The GL members would build and feed the shader program;
 * nothing calls them here.
 */
public class DefaultFilter extends InputSource implements InputSource.Target {
    /** The shader program's handle; no program is built here, so it stays 0. */
    protected int programHandle;

    @Override
    public void newImage(Bitmap image, InputSource source) {
        send(image);
    }

    /** Looks up the shader's uniform locations. */
    protected void initShaderHandles() {
    }

    /** Passes the settings to the shader's uniforms before a draw. */
    protected void passShaderValues() {
    }

    /** The fragment shader: the base one draws its input as it is. */
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
                "}\n";
    }

    /** Frees the GL program. */
    public void destroy() {
    }

    /** A named setting; filters without settings ignore it. */
    public void setParameter(String identifier, float value) {
    }
}
