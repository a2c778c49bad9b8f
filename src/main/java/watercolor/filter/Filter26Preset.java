/*
 * Preset that builds the same CurveAdjustFilter type as Filter18Preset but sets opacity and blend
 * amount, so it darkens the image slightly, and stores it for createFilter() to return.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter26Preset extends FilterPreset {

    public Filter26Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // OPACITY 10 gives an outputNode opacity of 1.0; BLEND_AMOUNT 3 gives a brightness of
        // 3*0.06-0.3 = -0.12.
        filter = new CurveAdjustFilter(context);
        filter.setParameter(FilterPreset.OPACITY, 10.0f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 3.0f);
        return filter;
    }
}
