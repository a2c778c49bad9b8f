package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class PencilPreset extends FilterPreset {

    public PencilPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // Each setting then goes through setParameter, so the preset starts from these values instead of the
        // filter's defaults.
        filter = new DrawingToolImage(context, R.drawable.drawingtool2, 1, FilterPreset.TEXTURE_MODE,false);
        filter.setParameter(OPACITY, 0.0F);
        filter.setParameter(FilterPreset.STRENGTH,7.0f);
        filter.setParameter(BLEND_AMOUNT, 8.0F);
        return filter;
    }


}
