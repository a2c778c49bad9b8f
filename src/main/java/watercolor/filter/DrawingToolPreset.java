/*
 * Preset wrapping a DrawingToolFilter with that filter's own defaults; createFilter stores it in
 * the inherited field and returns it.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class DrawingToolPreset extends FilterPreset{

    public  DrawingToolPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new DrawingToolFilter(context);
        return filter;
    }
}
