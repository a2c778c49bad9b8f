// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package base;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import input.InputSource;

/**
 * A multi-input filter: registerFilterLocation tells which texture location each source feeds. The
 * shader would combine them; here the image from location 0 is passed on and the others are not.
 */
public class MultiInputFilter extends DefaultFilter {
    private final Map<InputSource, Integer> locations = new HashMap<>();

    public void registerFilterLocation(InputSource source, int location) {
        locations.put(source, location);
    }

    @Override
    public void newImage(Bitmap image, InputSource source) {
        Integer location = locations.get(source);
        if (location != null && location == 0) {
            send(image);
        }
    }
}
