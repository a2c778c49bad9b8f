/*
 * Preset wrapping a BrushesFilter on the brushes2 drawable with texture mode 1; createFilter
 * stores the filter in the inherited field and returns it.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class BrushesPreset extends FilterPreset {
    public BrushesPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new BrushesFilter(context, R.drawable.brushes2, 1);
        return filter;
    }
}
