/*
 * Passes the input through colorAdjust and a p7.d_2 node into an ImageLayer on the given drawable
 * with texture mode 1, whose output leaves the group.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class ImageOverlayFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public ImageOverlayFilter(Context context, int drawableId
                               ) {
        int textureMode = 1;
        p7.d_2 inputNode = new p7.d_2(1, 2.0f);
        ImageLayer bgImage = new ImageLayer(context, drawableId, textureMode);

        colorAdjust.addTarget(inputNode);
        inputNode.addTarget(bgImage);

        bgImage.addTarget(this);

        registerInitialFilter(colorAdjust);
        registerFilter(inputNode);
        registerTerminalFilter(bgImage);
    }

    @Override
    public void setParameter(String identifier, float value) {
        // Only BLEND_AMOUNT and STRENGTH reach colorAdjust, as brightness and contrast; OPACITY is
        // dropped, so saturation stays at 1.
        if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
            colorAdjust.setParameter(identifier,value);
        } else if (identifier.equals(FilterPreset.STRENGTH) ) {
            colorAdjust.setParameter(identifier,value);
        }
    }
}
