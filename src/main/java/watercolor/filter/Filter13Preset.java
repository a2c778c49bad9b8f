package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter13Preset extends FilterPreset {

    public Filter13Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // OPACITY 10 gives an opacity of 1.0; BLEND_AMOUNT 6 gives a blend amount of 0.6.
        filter = new WashFilter();
        filter.setParameter(FilterPreset.OPACITY, 10.0f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 6.0f);
        return filter;
    }
}
