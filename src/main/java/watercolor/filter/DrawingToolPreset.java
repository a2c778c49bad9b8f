package watercolor.filter;

import android.content.Context;

public class DrawingToolPreset extends FilterPreset{

    public  DrawingToolPreset(Context context) {
        a = createFilter(context);
    }

    /**
     * Each call builds a new DrawingToolFilter and overwrites the stored filter.
     */
    public l7.a_2 createFilter(Context context) {
        a = new DrawingToolFilter(context);
        return a;
    }
}
