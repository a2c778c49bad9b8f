package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.DefaultFilter;

public class Filter20Preset extends FilterPreset {

    public Filter20Preset(Context context) {
        filter = createFilter(context);
    }

    public DefaultFilter createFilter(Context context) {
        // ImageTextureFilter takes no settings: the texture and its mode are all there is.
        filter = new ImageTextureFilter(context, R.drawable.drawingtool1, 1);
        return filter;
    }
}
