// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package o7;

/**
 * A filter with one radius.
 */
public class a_2 extends base.DefaultFilter {
    private final float radius;

    public a_2(float radius) {
        this.radius = radius;
    }
}
