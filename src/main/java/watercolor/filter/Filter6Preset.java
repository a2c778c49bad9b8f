package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class Filter6Preset extends FilterPreset {

    public Filter6Preset(Context context) {
        a = createFilter(context);
    }

    public l7.a_2 createFilter(Context context) {
        // ImageTextureFilter takes no settings: the texture and its mode are all there is.
        a = new ImageTextureFilter(context, R.drawable.carbontexture, 3);
        return a;
    }
}
