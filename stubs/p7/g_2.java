// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package p7;

/**
 * A filter run a number of passes with one amount, which D sets.
 */
public class g_2 extends base.DefaultFilter {
    private final int passes;
    private float amount;

    public g_2(int passes, float amount) {
        this.passes = passes;
        this.amount = amount;
    }

    public void D(float amount) {
        this.amount = amount;
    }
}
