package watercolor.filter;

import android.content.Context;

public class Filter10Preset extends FilterPreset {

    public Filter10Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // InkOutlineFilter takes no settings; false picks the other blend.
        a = new InkOutlineFilter(false);
        return a;
    }
}
