/*
 * Edge filter: fwidth adds the absolute luminance change to the next pixel across and down, scales
 * it by 8 and clamps it, and the output is white minus that, with the source alpha kept.
 */
package watercolor.filter;

import base.DefaultFilter;

/**
 * Dark lines where the brightness changes fast between neighbouring pixels, white elsewhere.
 */
public class EdgeDetector extends DefaultFilter {

    @Override
    protected String getFragmentShader() {
        // fwidth needs the derivatives extension under GLSL ES 1.00; changes of 0.05 across and
        // 0.05 down give 0.1*8 = 0.8, so the pixel becomes grey 0.2.
        return "#extension GL_OES_standard_derivatives : enable\n" +
                "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float edge = clamp(fwidth(dot(color.rgb, luminanceWeighting)) * 8.0, 0.0, 1.0);\n" +
                "  gl_FragColor = vec4(vec3(1.0 - edge), color.a);\n" +
                "}\n";
    }
}
