package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class PencilPreset extends FilterPreset {

    public PencilPreset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // Each setting then goes through C, so the preset starts from these values instead of the
        // filter's defaults.
        a = new DrawingToolImage(context, R.drawable.drawingtool2, 1, FilterPreset.TEXTURE_MODE,false);
        a.C(OPACITY, 0.0F);
        a.C(FilterPreset.STRENGTH,7.0f);
        a.C(BLEND_AMOUNT, 8.0F);
        return a;
    }


}
