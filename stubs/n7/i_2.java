// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package n7;

import android.graphics.Point;

/**
 * A tone curve: its points for all channels, then red, green and blue.
 */
public class i_2 extends base.DefaultFilter {
    private final Point[][] curves;

    public i_2(Point[] all, Point[] red, Point[] green, Point[] blue) {
        curves = new Point[][]{all, red, green, blue};
    }
}
