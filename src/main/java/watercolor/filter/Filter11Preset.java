package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter11Preset extends FilterPreset {

    public Filter11Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // STRENGTH 3 gives an ink level of 3; BLEND_AMOUNT 10 gives a blend amount of 0.2+10/40 = 0.45.
        a = new WatercolorBlendFilter(context, R.drawable.drawingtool2, 2);
        a.C(FilterPreset.STRENGTH, 3.0f);
        a.C(FilterPreset.BLEND_AMOUNT, 10.0f);
        return a;
    }
}
