/*
 * Hatching filter built on ImageLayer: the drawable becomes u_Texture1, and each pixel is
 * multiplied by a mix of white and the strokes, weighted by how dark the pixel is. Mode 1 goes to
 * the base class, but this shader declares no u_Mode, so mode has no effect here.
 */
package watercolor.filter;

import android.content.Context;

/**
 * Hatching: the drawable's strokes show where the image is dark and fade out where it is light.
 */
public class DrawingToolTexture extends ImageLayer {

    public DrawingToolTexture(Context context, int resId) {
        super(context, resId, 1);
    }

    @Override
    protected String getFragmentShader() {
        // For mid grey 0.5 the weights sum to 1.0, so dark is 0.5 and the factor is 0.5 +
        // 0.5*strokes: a black stroke gives 0.25 and a white gap keeps 0.5.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 strokes = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "  float dark = 1.0 - dot(color.rgb, luminanceWeighting);\n" +
                "  gl_FragColor = vec4(color.rgb * mix(vec3(1.0), strokes, dark), color.a);\n" +
                "}\n";
    }
}
