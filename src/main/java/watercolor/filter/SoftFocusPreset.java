/*
 * Preset wrapping a SoftFocusFilter; createFilter stores it in the inherited field and returns it.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class SoftFocusPreset extends FilterPreset {

    public SoftFocusPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new SoftFocusFilter(context);
        return filter;
    }

}
