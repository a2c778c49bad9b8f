// Stand-in for GPUImage's GPUImageSaturationFilter (see FilterChain): scales each channel's distance from the pixel's luminance by the saturation, 0..2 (0 grey, 1 leaves the image as it is).
package filters;

public class SaturationFilter implements FilterChain.Filter {

    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void apply(float[] rgb) {
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = luminance + (rgb[i] - luminance) * saturation;
        }
    }
}
