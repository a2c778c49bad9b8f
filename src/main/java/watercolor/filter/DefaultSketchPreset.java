/*
 * Preset wrapping a WatercolorWashFilter in its non-brighter form; the constructor passes a null
 * Context, which that filter never reads.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class DefaultSketchPreset extends FilterPreset {

    public DefaultSketchPreset() {
        filter = createFilter(null);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new WatercolorWashFilter(context,false);
        return filter;
    }
}
