package watercolor.filter;

import android.content.Context;

public class PrismaPreset extends FilterPreset{

    public  PrismaPreset(Context context) {
        a = createFilter(context);
    }

    /**
     * Each call builds a new PrismaLutFilter and overwrites the stored filter.
     */
    public l7.a_2 createFilter(Context context) {
        a = new PrismaLutFilter(context);
        return a;
    }


}
