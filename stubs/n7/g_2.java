// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package n7;

/**
 * A filter with one value, which D sets.
 */
public class g_2 extends base.DefaultFilter {
    private float value;

    public g_2(float value) {
        this.value = value;
    }

    public void D(float value) {
        this.value = value;
    }
}
