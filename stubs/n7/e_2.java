// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package n7;

/**
 * A filter with one amount.
 */
public class e_2 extends base.DefaultFilter {
    private final float amount;

    public e_2(float amount) {
        this.amount = amount;
    }
}
