package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter25Preset extends FilterPreset {

    public Filter25Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // OPACITY 11 gives an opacity of 1.1.
        a = new WatercolorBlendFilter(context, R.drawable.carbontexture, 3);
        a.C(FilterPreset.OPACITY, 11.0f);
        return a;
    }
}
