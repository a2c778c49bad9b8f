package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter7Preset extends FilterPreset {

    public Filter7Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // InkOutlineFilter takes no settings; true picks the saturation blend.
        filter = new InkOutlineFilter(true);
        return filter;
    }
}
