// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package base;

/**
 * A filter whose fragment shader text is given by setFragmentShader.
 */
public class ShaderFilter extends DefaultFilter {
    private String shader;

    public void setFragmentShader(String shader) {
        this.shader = shader;
    }

    @Override
    protected String getFragmentShader() {
        return shader;
    }
}
