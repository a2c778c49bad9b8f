// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package n7;

/**
 * A filter with no settings.
 */
public class a_2 extends base.DefaultFilter {
}
