package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter20Preset extends FilterPreset {

    public Filter20Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // ImageTextureFilter takes no settings: the texture and its mode are all there is.
        a = new ImageTextureFilter(context, R.drawable.drawingtool1, 1);
        return a;
    }
}
