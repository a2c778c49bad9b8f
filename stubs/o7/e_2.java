// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package o7;

/**
 * A filter with a threshold, a level and a kernel size, which G sets.
 */
public class e_2 extends base.DefaultFilter {
    private final float threshold;
    private final float level;
    private int kernelSize;

    public e_2(float threshold, float level, float kernelSize) {
        this.threshold = threshold;
        this.level = level;
        this.kernelSize = (int) kernelSize;
    }

    public void G(int kernelSize) {
        this.kernelSize = kernelSize;
    }
}
