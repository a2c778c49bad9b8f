package watercolor.filter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * A drawing: the image in grey, with a drawing-tool drawable laid in and the image's own colours
 * mixed back by opacity. The constructor's value goes through setParameter under the given setting name
 * (TEXTURE_SCALE or TEXTURE_MODE); tiled repeats the drawable scale times, otherwise it is stretched
 * once over the image.
 */
public class DrawingToolImage extends ImageLayer {
    float opacity = 0f;
    float strength = 1f;
    float blendAmount = 1f;
    float scale = 1f;
    boolean tiled;
    private int opacityLocation;
    private int strengthLocation;
    private int blendLocation;
    private int scaleLocation;
    private int tiledLocation;

    public DrawingToolImage(Context context, int resId, int value, String setting, boolean tiled) {
        super(context, resId, 1);
        this.tiled = tiled;
        setParameter(setting, value);
    }

    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // A value of 0 gives the drawing alone; 10 gives the image's colours alone.
            opacity = value / 10.0f;
        } else if (identifier.equals(FilterPreset.STRENGTH)) {
            // A value of 5 gives 1.0, which leaves the strokes as they are; more darkens them.
            strength = value / 5.0f;
        } else if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
            // A value of 10 lays the drawable in fully; 0 leaves the plain grey image.
            blendAmount = value / 10.0f;
        } else if (identifier.equals(FilterPreset.TEXTURE_SCALE)) {
            scale = value;
        } else if (identifier.equals(FilterPreset.TEXTURE_MODE)) {
            // 1 multiplies the drawable in, 2 screens it.
            mode = (int) value;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        opacityLocation = GLES20.glGetUniformLocation(programHandle, "u_Opacity");
        strengthLocation = GLES20.glGetUniformLocation(programHandle, "u_Strength");
        blendLocation = GLES20.glGetUniformLocation(programHandle, "u_Blend");
        scaleLocation = GLES20.glGetUniformLocation(programHandle, "u_Scale");
        tiledLocation = GLES20.glGetUniformLocation(programHandle, "u_Tiled");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(opacityLocation, opacity);
        GLES20.glUniform1f(strengthLocation, strength);
        GLES20.glUniform1f(blendLocation, blendAmount);
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(tiledLocation, tiled ? 1f : 0f);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform float u_Mode;\n" +
                "uniform float u_Opacity;\n" +
                "uniform float u_Strength;\n" +
                "uniform float u_Blend;\n" +
                "uniform float u_Scale;\n" +
                "uniform float u_Tiled;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 grey = vec3(dot(color.rgb, luminanceWeighting));\n" +
                "  vec2 coord = u_Tiled > 0.5 ? fract(v_TexCoord * u_Scale) : v_TexCoord;\n" +
                "  vec3 tool = texture2D(u_Texture1, coord).rgb;\n" +
                "  vec3 drawn = u_Mode > 1.5 ? 1.0 - (1.0 - grey) * (1.0 - tool) : grey * tool;\n" +
                "  drawn = pow(mix(grey, drawn, u_Blend), vec3(u_Strength));\n" +
                "  gl_FragColor = vec4(mix(drawn, color.rgb, u_Opacity), color.a);\n" +
                "}\n";
    }
}
