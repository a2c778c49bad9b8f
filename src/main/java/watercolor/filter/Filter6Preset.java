package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter6Preset extends FilterPreset {

    public Filter6Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // ImageTextureFilter takes no settings: the texture and its mode are all there is.
        filter = new ImageTextureFilter(context, R.drawable.carbontexture, 3);
        return filter;
    }
}
