/*
 * Applies saturation, brightness and contrast to one texture in a fragment shader, and several
 * group filters here use it as their first stage. setParameter converts slider values into the
 * three uniform values and only stores them. initShaderHandles looks up the uniform locations in
 * the compiled program, and passShaderValues relies on those locations to send the stored values
 * to GL. Because of that, the program must be initialised before values can be passed.
 */
package watercolor.filter;

import android.opengl.GLES20;

import base.DefaultFilter;

/**
 * The defaults of brightness 0, contrast 1 and saturation 1 leave colors unchanged until
 * setParameter is called.
 */
public class ColorAdjustFilter extends DefaultFilter {
    private int contrastLocation;
    private int saturationLocation;
    private int brightnessLocation;

    private float brightness = 0f;
    private float contrast = 1f;
    private float saturation = 1f;

    @Override
    public void setParameter(String identifier, float value) {
        // The three checks are separate ifs; an identifier that matches none leaves every value
        // unchanged, and a null identifier throws NullPointerException. BLEND_AMOUNT maps linearly
        // to brightness: 5 gives 0, 0 gives -0.3 and 10 gives 0.3.
        if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
            brightness = (value * 0.06f - 0.3f);
        }
        if (identifier.equals(FilterPreset.OPACITY)) {
            // A tenth of the value, so 10 gives 1.0, which the shader treats as no change, and 0
            // gives full grey.
            saturation = 0.1f * value;
        }
        if (identifier.equals(FilterPreset.STRENGTH)) {
            // Contrast is value * 0.15 + 0.5: 0 gives 0.5, 10 gives 2.0, and about 3.33 gives the
            // neutral 1.0.
            contrast = value* 0.15f + 0.5f;
        }

    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // These names must match the uniforms declared in getFragmentShader().
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }
    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Values reach the GPU only here, so a change made by setParameter shows up the next time
        // this method runs.
        GLES20.glUniform1f(saturationLocation,saturation);
        GLES20.glUniform1f(contrastLocation,contrast);
        GLES20.glUniform1f(brightnessLocation,brightness);
    }

    @Override
    protected String getFragmentShader() {
        // The shader first mixes toward the weighted grey by u_Saturation, then adds u_Brightness,
        // then scales each channel's distance from 0.5 by u_Contrast. It skips the saturation step
        // when the uniform is exactly 1.0.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Saturation;\n" +
                "uniform float u_Contrast;\n" +
                "uniform float u_Brightness;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n" +
                "  if (u_Saturation != 1.0)\n" +
                "  {\n" +
                "   float luminance = dot(lutColor.rgb, luminanceWeighting);\n" +
                "   vec3 greyScaleColor = vec3(luminance);\n" +
                "   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n" +
                "  }\n" +
                "  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n" +
                "  lutColor = lutColor + br;\n" +
                "  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n" +
                "}\n";
    }

    /**
     * Unlike setParameter, this bypasses the 0.1 scale and stores the value directly.
     */
    public void setSaturation(float saturation){
        this.saturation = saturation;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
