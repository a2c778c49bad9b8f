/*
 * Preset that builds a ColorAdjustFilter with raised saturation and a small brightness lift,
 * leaves its other settings untouched, and stores it for createFilter() to return.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter24Preset extends FilterPreset {

    public Filter24Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // OPACITY 13 gives a saturation of 1.3; BLEND_AMOUNT 6 gives a brightness of 0.06.
        filter = new ColorAdjustFilter();
        filter.setParameter(FilterPreset.OPACITY, 13.0f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 6.0f);
        return filter;
    }
}
