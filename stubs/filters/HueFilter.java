// Stand-in for GPUImage's GPUImageHueFilter (see FilterChain): rotates the hue by the given degrees, keeping luminance (0 and 360 leave the image as it is).
package filters;

public class HueFilter implements FilterChain.Filter {

    private float hue;

    public void setHue(float degrees) {
        this.hue = degrees;
    }

    @Override
    public void apply(float[] rgb) {
        double angle = Math.toRadians(hue);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float r = rgb[0], g = rgb[1], b = rgb[2];
        rgb[0] = (0.213f + cos * 0.787f - sin * 0.213f) * r + (0.715f - cos * 0.715f - sin * 0.715f) * g
                + (0.072f - cos * 0.072f + sin * 0.928f) * b;
        rgb[1] = (0.213f - cos * 0.213f + sin * 0.143f) * r + (0.715f + cos * 0.285f + sin * 0.140f) * g
                + (0.072f - cos * 0.072f - sin * 0.283f) * b;
        rgb[2] = (0.213f - cos * 0.213f - sin * 0.787f) * r + (0.715f - cos * 0.715f + sin * 0.715f) * g
                + (0.072f + cos * 0.928f + sin * 0.072f) * b;
    }
}
