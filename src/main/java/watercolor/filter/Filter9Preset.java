package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter9Preset extends FilterPreset {

    public Filter9Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // OPACITY 0 gives a saturation of 0, a grey image; STRENGTH 5 gives a contrast of 1.25.
        filter = new ColorAdjustFilter();
        filter.setParameter(FilterPreset.OPACITY, 0.0f);
        filter.setParameter(FilterPreset.STRENGTH, 5.0f);
        return filter;
    }
}
