package watercolor.filter;

import android.content.Context;

public class SoftFocusPreset extends FilterPreset {

    public SoftFocusPreset(Context context) {
        a = createFilter(context);
    }

    /**
     * Each call builds a new SoftFocusFilter and overwrites the stored filter.
     */
    public l7.a_2 createFilter(Context context) {
        a = new SoftFocusFilter(context);
        return a;
    }

}
