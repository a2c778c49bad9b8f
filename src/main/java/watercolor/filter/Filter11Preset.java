package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter11Preset extends FilterPreset {

    public Filter11Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // STRENGTH 3 gives an ink level of 3; BLEND_AMOUNT 10 gives a blend amount of 0.2+10/40 = 0.45.
        filter = new WatercolorBlendFilter(context, R.drawable.drawingtool2, 2);
        filter.setParameter(FilterPreset.STRENGTH, 3.0f);
        filter.setParameter(FilterPreset.BLEND_AMOUNT, 10.0f);
        return filter;
    }
}
