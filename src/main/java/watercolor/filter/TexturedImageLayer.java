package watercolor.filter;

import android.content.Context;

/**
 * Multiplies the image with a drawable tiled across it; mode is how many times the drawable repeats
 * along each side.
 */
public class TexturedImageLayer extends ImageLayer {

    public TexturedImageLayer(Context context, int resId, int mode) {
        super(context, resId, mode);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform float u_Mode;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 layer = texture2D(u_Texture1, fract(v_TexCoord * max(u_Mode, 1.0))).rgb;\n" +
                "  gl_FragColor = vec4(color.rgb * layer, color.a);\n" +
                "}\n";
    }
}
