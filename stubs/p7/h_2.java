// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package p7;

/**
 * A filter with one amount, which D sets.
 */
public class h_2 extends base.DefaultFilter {
    private float amount;

    public h_2(float amount) {
        this.amount = amount;
    }

    public void D(float amount) {
        this.amount = amount;
    }
}
