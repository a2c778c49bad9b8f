/*
 * Blends a bitmap, decoded from a resource, over the incoming image as a second texture. The
 * constructor decodes the bitmap. initShaderHandles reads programHandle to find the u_Texture1 and
 * u_Mode uniforms and uploads the bitmap only if no texture is held yet. passShaderValues binds
 * that texture on unit 1 and sends mode on each draw. destroy deletes the texture and zeroes its
 * id, so a later initShaderHandles uploads the bitmap again. Subclasses keep this setup and
 * replace only the shader.
 */
package watercolor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import base.DefaultFilter;

/**
 * Lays a drawable over the incoming image. The drawable is loaded through the context and bound as
 * the second texture; mode picks the blend: 1 multiply, 2 screen, 3 overlay.
 */
public class ImageLayer extends DefaultFilter {
    Bitmap texture;
    /**
     * Sent to the shader as a float and compared against 1.5 and 2.5, so 1 or less multiplies, 2
     * screens and 3 or more overlays.
     */
    int mode;
    private final int[] textureId = new int[1];
    private int textureLocation;
    private int modeLocation;

    public ImageLayer(Context context, int resId, int mode) {
        texture = BitmapFactory.decodeResource(context.getResources(), resId);
        this.mode = mode;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // These names must match the uniforms declared in getFragmentShader() and in the subclasses' shaders.
        textureLocation = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
        modeLocation = GLES20.glGetUniformLocation(programHandle, "u_Mode");
        // Looking the handles up again does not make a second texture while one is held; destroy
        // zeroes the id so a fresh upload can follow.
        if (textureId[0] == 0) {
            GLES20.glGenTextures(1, textureId, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, texture, 0);
        }
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        // The sampler gets the unit number 1, matching GL_TEXTURE1 above, not the texture id.
        GLES20.glUniform1i(textureLocation, 1);
        GLES20.glUniform1f(modeLocation, mode);
    }

    @Override
    protected String getFragmentShader() {
        // Overlay example: a base of 0.25 with a layer of 0.8 is below 0.5, giving 2*0.25*0.8 =
        // 0.4; a base of 0.75 gives 1 - 2*0.25*0.2 = 0.9. Screen with 0.5 and 0.5 gives 0.75.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform float u_Mode;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 layer = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "  vec3 result = color.rgb * layer;\n" +
                "  if (u_Mode > 2.5) {\n" +
                "    vec3 light = 1.0 - 2.0 * (1.0 - color.rgb) * (1.0 - layer);\n" +
                "    result = mix(2.0 * color.rgb * layer, light, step(0.5, color.rgb));\n" +
                "  } else if (u_Mode > 1.5) {\n" +
                "    result = 1.0 - (1.0 - color.rgb) * (1.0 - layer);\n" +
                "  }\n" +
                "  gl_FragColor = vec4(result, color.a);\n" +
                "}\n";
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, textureId, 0);
        textureId[0] = 0;
    }
}
