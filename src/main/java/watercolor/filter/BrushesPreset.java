package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class BrushesPreset extends FilterPreset {
    public BrushesPreset(Context context) {
        a = createFilter(context);
    }

    /**
     * Each call builds a new BrushesFilter and overwrites the stored filter.
     */
    public l7.a_2 createFilter(Context context) {
        a = new BrushesFilter(context, R.drawable.brushes2, 1);
        return a;
    }
}
