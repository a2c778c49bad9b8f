// Stand-in for GPUImage's GPUImageBrightnessFilter (see FilterChain): adds the brightness, -1..1 (0 leaves the image as it is), to each channel.
package filters;

public class BrightnessFilter implements FilterChain.Filter {

    private float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void apply(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += brightness;
        }
    }
}
