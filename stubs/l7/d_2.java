// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package l7;

/**
 * A filter whose fragment shader text is given by D.
 */
public class d_2 extends a_2 {
    private String shader;

    public void D(String shader) {
        this.shader = shader;
    }

    @Override
    protected String i() {
        return shader;
    }
}
