package watercolor.filter;

import android.content.Context;

public class DefaultSketchPreset extends FilterPreset {

    public DefaultSketchPreset() {
        // A null context is fine because WatercolorWashFilter never reads it.
        a = createFilter(null);
    }

    public l7.a_2 createFilter(Context context) {
        a = new WatercolorWashFilter(context,false);
        return a;
    }
}
