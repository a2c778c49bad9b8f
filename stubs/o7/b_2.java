// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package o7;

/**
 * A filter run a number of passes.
 */
public class b_2 extends base.DefaultFilter {
    private final int passes;

    public b_2(int passes) {
        this.passes = passes;
    }
}
