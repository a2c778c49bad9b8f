package watercolor.filter;

import android.content.Context;

public class SmudgePreset extends FilterPreset{

    public  SmudgePreset() {
        // A null context is fine because SmudgeFilter never reads it.
        a = createFilter(null);
    }

    public l7.a_2 createFilter(Context context) {
        a = new SmudgeFilter(context);
        return a;
    }


}
