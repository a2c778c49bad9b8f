// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package l7;

import base.DefaultFilter;
import input.InputSource;

/**
 * base.DefaultFilter under its short name, with the members the filters override. The GL members
 * would build and feed the shader program; nothing calls them here.
 */
public class a_2 extends DefaultFilter {
    /** The shader program's handle; no program is built here, so it stays 0. */
    protected int j;

    /** Looks up the shader's uniform locations. */
    protected void n() {
    }

    /** Passes the settings to the shader's uniforms before a draw. */
    protected void q() {
    }

    /** The fragment shader: the base one draws its input as it is. */
    protected String i() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
                "}\n";
    }

    /** Frees the GL program. */
    public void c() {
    }

    /** A named setting; filters without settings ignore it. */
    public void C(String identifier, float value) {
    }

    /** addTarget under its short name. */
    public void w(InputSource.Target target) {
        addTarget(target);
    }
}
