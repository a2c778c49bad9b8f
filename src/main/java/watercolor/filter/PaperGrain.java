package watercolor.filter;

import base.DefaultFilter;

/**
 * Paper grain: a fine noise, fixed per pixel position, darkens the image a little.
 */
public class PaperGrain extends DefaultFilter {

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float noise = fract(sin(dot(v_TexCoord, vec2(12.9898, 78.233))) * 43758.5453);\n" +
                "  gl_FragColor = vec4(color.rgb * (0.9 + 0.1 * noise), color.a);\n" +
                "}\n";
    }
}
