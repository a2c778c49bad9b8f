package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class CarbonTexturePreset extends FilterPreset {

    public CarbonTexturePreset(Context context) {
        a = createFilter(context);
    }

    /**
     * The context is passed on with the carbontexture drawable to CarbonTextureFilter.
     */
    public l7.a_2 createFilter(Context context) {
        a = new CarbonTextureFilter(context,R.drawable.carbontexture, 3);
        return a;
    }
}
