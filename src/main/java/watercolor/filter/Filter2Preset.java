package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter2Preset extends FilterPreset {

    public Filter2Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // KERNEL_SIZE 5 gives a kernel size of 8; BLEND_AMOUNT 5 gives a blend amount of 0.5.
        filter = new WashFilter();
        filter.setParameter(FilterPreset.KERNEL_SIZE, 5.0f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 5.0f);
        return filter;
    }
}
