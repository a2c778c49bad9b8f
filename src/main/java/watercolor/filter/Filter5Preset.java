/*
 * Preset that overlays the brushes2 drawable through ImageOverlayFilter with a slight brightness
 * lift and raised contrast, and stores it in filter, which createFilter() returns without building
 * anything new.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter5Preset extends FilterPreset {

    public Filter5Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // BLEND_AMOUNT 6 gives a brightness of 6*0.06-0.3 = 0.06; STRENGTH 4 gives a contrast of
        // 4*0.15+0.5 = 1.1.
        filter = new ImageOverlayFilter(context, R.drawable.brushes2);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 6.0f);
        filter.setParameter(FilterPreset.STRENGTH, 4.0f);
        return filter;
    }
}
