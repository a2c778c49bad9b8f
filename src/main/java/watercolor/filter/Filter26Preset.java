package watercolor.filter;

import android.content.Context;

public class Filter26Preset extends FilterPreset {

    public Filter26Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // OPACITY 10 gives an outputNode opacity of 1.0; BLEND_AMOUNT 3 gives a brightness of
        // 3*0.06-0.3 = -0.12.
        a = new CurveAdjustFilter(context);
        a.C(FilterPreset.OPACITY, 10.0f);
        a.C(FilterPreset.BLEND_AMOUNT, 3.0f);
        return a;
    }
}
