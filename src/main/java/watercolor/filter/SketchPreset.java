package watercolor.filter;

import android.content.Context;

public class SketchPreset extends FilterPreset{

    public  SketchPreset(Context context) {
        a = createFilter(context);
    }

    /**
     * true selects the PaperGrain branch of WatercolorWashFilter.
     */
    public l7.a_2 createFilter(Context context) {
        a = new WatercolorWashFilter(context,true);
        return a;
    }


}
