// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package n7;

/**
 * A colour matrix: a colour and how strongly it applies; D sets the colour.
 */
public class f_2 extends base.DefaultFilter {
    private float[] color;
    private final float intensity;

    public f_2(float[] color, float intensity) {
        this.color = color;
        this.intensity = intensity;
    }

    public void D(float red, float green, float blue) {
        color = new float[]{red, green, blue};
    }
}
