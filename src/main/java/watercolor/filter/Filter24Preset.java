package watercolor.filter;

import android.content.Context;

public class Filter24Preset extends FilterPreset {

    public Filter24Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // OPACITY 13 gives a saturation of 1.3; BLEND_AMOUNT 6 gives a brightness of 0.06.
        a = new ColorAdjustFilter();
        a.C(FilterPreset.OPACITY, 13.0f);
        a.C(FilterPreset.BLEND_AMOUNT, 6.0f);
        return a;
    }
}
