package watercolor.filter;

import android.content.Context;

public class Filter2Preset extends FilterPreset {

    public Filter2Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // KERNEL_SIZE 5 gives a kernel size of 8; BLEND_AMOUNT 5 gives a blend amount of 0.5.
        a = new WashFilter();
        a.C(FilterPreset.KERNEL_SIZE, 5.0f);
        a.C(FilterPreset.BLEND_AMOUNT, 5.0f);
        return a;
    }
}
