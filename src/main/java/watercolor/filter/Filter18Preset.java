/*
 * Preset that builds a CurveAdjustFilter, sets its kernel size and strength, and keeps it in the
 * inherited filter field for the no-argument createFilter to return.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter18Preset extends FilterPreset {

    public Filter18Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // KERNEL_SIZE 5 gives a sharpness of 0.005; STRENGTH 7 gives a saturation of 0.7.
        filter = new CurveAdjustFilter(context);
        filter.setParameter(FilterPreset.KERNEL_SIZE, 5.0f);
        filter.setParameter(FilterPreset.STRENGTH, 7.0f);
        return filter;
    }
}
