package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter19Preset extends FilterPreset {

    public Filter19Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // STRENGTH 5 gives a contrast of 5*0.15+0.5 = 1.25.
        a = new ImageOverlayFilter(context, R.drawable.aquapaint);
        a.C(FilterPreset.STRENGTH, 5.0f);
        return a;
    }
}
