package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter10Preset extends FilterPreset {

    public Filter10Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // InkOutlineFilter takes no settings; false picks the other blend.
        filter = new InkOutlineFilter(false);
        return filter;
    }
}
