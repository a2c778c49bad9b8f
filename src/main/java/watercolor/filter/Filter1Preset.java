/*
 * Preset that builds a WatercolorBlendFilter over the aquapaint drawable in mode 1 and sets kernel
 * size and opacity; each later createFilter() call returns that one instance until
 * createFilter(context) builds a new one.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter1Preset extends FilterPreset {

    public Filter1Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // KERNEL_SIZE 4 gives a kernel size of 7; OPACITY 10 gives an opacity of 1.0.
        filter = new WatercolorBlendFilter(context, R.drawable.aquapaint, 1);
        filter.setParameter(FilterPreset.KERNEL_SIZE, 4.0f);
        filter.setParameter(FilterPreset.OPACITY, 10.0f);
        return filter;
    }
}
