/*
 * Preset wrapping a CarbonTextureFilter on the carbontexture drawable with texture mode 3;
 * createFilter stores the filter in the inherited field and returns it.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class CarbonTexturePreset extends FilterPreset {

    public CarbonTexturePreset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        filter = new CarbonTextureFilter(context,R.drawable.carbontexture, 3);
        return filter;
    }
}
