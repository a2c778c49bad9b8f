/*
 * Preset that blends the carbontexture drawable through WatercolorBlendFilter in mode 3, changes
 * only opacity, and stores the filter in the field that createFilter() returns.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter25Preset extends FilterPreset {

    public Filter25Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // OPACITY 11 gives an opacity of 1.1.
        filter = new WatercolorBlendFilter(context, R.drawable.carbontexture, 3);
        filter.setParameter(FilterPreset.OPACITY, 11.0f);
        return filter;
    }
}
