package watercolor.filter;

import android.content.Context;

public class Filter13Preset extends FilterPreset {

    public Filter13Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // OPACITY 10 gives an opacity of 1.0; BLEND_AMOUNT 6 gives a blend amount of 0.6.
        a = new WashFilter();
        a.C(FilterPreset.OPACITY, 10.0f);
        a.C(FilterPreset.BLEND_AMOUNT, 6.0f);
        return a;
    }
}
