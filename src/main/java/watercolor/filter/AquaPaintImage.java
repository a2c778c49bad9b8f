package watercolor.filter;

import android.content.Context;

/**
 * Watercolor paper: the drawable's grain shows most in the light parts of the image, where thin
 * paint lets the paper through; mode picks the blend as in ImageLayer.
 */
public class AquaPaintImage extends ImageLayer {

    public AquaPaintImage(Context context, int resId, int mode) {
        super(context, resId, mode);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform float u_Mode;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 paper = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "  vec3 layered = u_Mode > 1.5 ? 1.0 - (1.0 - color.rgb) * (1.0 - paper) : color.rgb * paper;\n" +
                "  float light = dot(color.rgb, luminanceWeighting);\n" +
                "  gl_FragColor = vec4(mix(color.rgb, layered, light), color.a);\n" +
                "}\n";
    }
}
