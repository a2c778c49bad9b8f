/*
 * Preset that builds a PencilFilter with no settings applied and keeps it in filter, which
 * createFilter() returns as it is.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class Filter8Preset extends FilterPreset {

    public Filter8Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // PencilFilter keeps its starting settings here.
        filter = new PencilFilter(context);
        return filter;
    }
}
