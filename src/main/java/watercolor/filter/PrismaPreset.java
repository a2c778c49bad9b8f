/*
 * Preset wrapping a PrismaLutFilter; createFilter stores the filter in the inherited field and
 * returns it.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class PrismaPreset extends FilterPreset{

    public  PrismaPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new PrismaLutFilter(context);
        return filter;
    }


}
