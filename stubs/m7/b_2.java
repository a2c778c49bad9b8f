// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package m7;

/**
 * A two-input blend filter.
 */
public class b_2 extends base.MultiInputFilter {
}
