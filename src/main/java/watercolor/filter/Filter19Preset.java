/*
 * Preset that lays the aquapaint drawable over the image with ImageOverlayFilter, sets only
 * strength, and stores the filter so createFilter() returns this same instance.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter19Preset extends FilterPreset {

    public Filter19Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // STRENGTH 5 gives a contrast of 5*0.15+0.5 = 1.25.
        filter = new ImageOverlayFilter(context, R.drawable.aquapaint);
        filter.setParameter(FilterPreset.STRENGTH, 5.0f);
        return filter;
    }
}
