package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter5Preset extends FilterPreset {

    public Filter5Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // BLEND_AMOUNT 6 gives a brightness of 6*0.06-0.3 = 0.06; STRENGTH 4 gives a contrast of
        // 4*0.15+0.5 = 1.1.
        a = new ImageOverlayFilter(context, R.drawable.brushes2);
        a.C(FilterPreset.BLEND_AMOUNT, 6.0f);
        a.C(FilterPreset.STRENGTH, 4.0f);
        return a;
    }
}
