package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter22Preset extends FilterPreset {

    public Filter22Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // KERNEL_SIZE 1 gives a kernel size of 4; OPACITY 11 gives an opacity of 1.1.
        filter = new WatercolorWashFilter(context, true);
        filter.setParameter(FilterPreset.KERNEL_SIZE, 1.0f);
        filter.setParameter(FilterPreset.OPACITY, 11.0f);
        return filter;
    }
}
