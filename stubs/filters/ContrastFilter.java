// Stand-in for GPUImage's GPUImageContrastFilter (see FilterChain): scales each channel's distance from mid grey by the contrast, 0..4 (1 leaves the image as it is).
package filters;

public class ContrastFilter implements FilterChain.Filter {

    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void apply(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
        }
    }
}
