/*
 * Preset wrapping a WatercolorWashFilter in its brighter form, with paper grain and a starting
 * blend amount of 0.6.
 */
package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

public class SketchPreset extends FilterPreset{

    public  SketchPreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new WatercolorWashFilter(context,true);
        return filter;
    }


}
