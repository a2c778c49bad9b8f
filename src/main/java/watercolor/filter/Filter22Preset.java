package watercolor.filter;

import android.content.Context;

public class Filter22Preset extends FilterPreset {

    public Filter22Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // KERNEL_SIZE 1 gives a kernel size of 4; OPACITY 11 gives an opacity of 1.1.
        a = new WatercolorWashFilter(context, true);
        a.C(FilterPreset.KERNEL_SIZE, 1.0f);
        a.C(FilterPreset.OPACITY, 11.0f);
        return a;
    }
}
