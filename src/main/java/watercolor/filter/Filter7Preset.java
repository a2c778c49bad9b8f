package watercolor.filter;

import android.content.Context;

public class Filter7Preset extends FilterPreset {

    public Filter7Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // InkOutlineFilter takes no settings; true picks the saturation blend.
        a = new InkOutlineFilter(true);
        return a;
    }
}
