package watercolor.filter;

import android.content.Context;

public class ImageTextureFilter extends l7.e_2 {

    public ImageTextureFilter(Context context, int drawableId,
                               int mode) {
        int textureResId = drawableId;
        int textureMode = mode;
        // Only two nodes: inputNode feeds bgImage, and bgImage is the one wired to this.
        p7.d_2 inputNode = new p7.d_2(1,2.0f);
        ImageLayer bgImage = new ImageLayer(context, textureResId, textureMode);

        inputNode.w(bgImage);

        bgImage.w(this);

        E(inputNode);
        F(bgImage);

    }
}
