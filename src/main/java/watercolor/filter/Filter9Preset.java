package watercolor.filter;

import android.content.Context;

public class Filter9Preset extends FilterPreset {

    public Filter9Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // OPACITY 0 gives a saturation of 0, a grey image; STRENGTH 5 gives a contrast of 1.25.
        a = new ColorAdjustFilter();
        a.C(FilterPreset.OPACITY, 0.0f);
        a.C(FilterPreset.STRENGTH, 5.0f);
        return a;
    }
}
