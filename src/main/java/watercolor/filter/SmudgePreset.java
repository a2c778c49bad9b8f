/*
 * Preset wrapping a SmudgeFilter; the constructor passes a null Context, which SmudgeFilter
 * ignores.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class SmudgePreset extends FilterPreset{

    public  SmudgePreset() {
        filter = createFilter(null);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new SmudgeFilter(context);
        return filter;
    }


}
