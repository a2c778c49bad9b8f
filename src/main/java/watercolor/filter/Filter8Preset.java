package watercolor.filter;

import android.content.Context;

public class Filter8Preset extends FilterPreset {

    public Filter8Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // PencilFilter keeps its starting settings here.
        a = new PencilFilter(context);
        return a;
    }
}
