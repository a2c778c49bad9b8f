package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter1Preset extends FilterPreset {

    public Filter1Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // KERNEL_SIZE 4 gives a kernel size of 7; OPACITY 10 gives an opacity of 1.0.
        a = new WatercolorBlendFilter(context, R.drawable.aquapaint, 1);
        a.C(FilterPreset.KERNEL_SIZE, 4.0f);
        a.C(FilterPreset.OPACITY, 10.0f);
        return a;
    }
}
