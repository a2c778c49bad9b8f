package watercolor.filter;

import android.content.Context;

public class Filter18Preset extends FilterPreset {

    public Filter18Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // KERNEL_SIZE 5 gives a sharpness of 0.005; STRENGTH 7 gives a saturation of 0.7.
        a = new CurveAdjustFilter(context);
        a.C(FilterPreset.KERNEL_SIZE, 5.0f);
        a.C(FilterPreset.STRENGTH, 7.0f);
        return a;
    }
}
