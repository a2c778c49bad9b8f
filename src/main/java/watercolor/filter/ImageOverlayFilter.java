package watercolor.filter;

import android.content.Context;

public class ImageOverlayFilter extends l7.e_2 {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public ImageOverlayFilter(Context context, int drawableId
                               ) {
        int textureResId = drawableId;
        // The mode is fixed at 1, whatever image is passed.
        int textureMode = 1;
        p7.d_2 inputNode = new p7.d_2(1, 2.0f);
        ImageLayer bgImage = new ImageLayer(context, textureResId, textureMode);

        colorAdjust.w(inputNode);
        inputNode.w(bgImage);

        bgImage.w(this);

        E(colorAdjust);
        D(inputNode);
        F(bgImage);
    }

    @Override
    public void C(String identifier, float value) {
        if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
            colorAdjust.C(identifier,value);
        } else if (identifier.equals(FilterPreset.STRENGTH) ) {
            colorAdjust.C(identifier,value);
        }
    }
}
