/*
 * Preset wrapping a CurveAdjustFilter, with two of its settings changed when the filter is
 * created.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class GrainPreset extends FilterPreset{

    public GrainPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new CurveAdjustFilter(context);
        // Opacity 6 becomes 0.6 on the output node, and blend amount 5 gives colorAdjust a
        // brightness of 0.
        filter.setParameter(FilterPreset.OPACITY, 6.0f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT,5.0f);
        return filter;
    }
}
