package watercolor.filter;

import android.content.Context;

public class GrainPreset extends FilterPreset{

    public GrainPreset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // OPACITY 6 gives an outputNode opacity of 0.6; BLEND_AMOUNT 5 gives a brightness of
        // 5*0.06-0.3 = 0.
        a = new CurveAdjustFilter(context);
        a.C(FilterPreset.OPACITY, 6.0f);
        a.C(FilterPreset.BLEND_AMOUNT,5.0f);
        return a;
    }
}
