/*
 * Blends a textured, colour-adjusted copy of the input with a parallel shadowNode. colorAdjust
 * feeds a CarbonTextureFilter built from the caller's resource and mode. The m7.a_2 blend takes
 * that texture as input 0 and shadowNode as input 1 before the result leaves the group.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class BrushesFilter extends GroupFilter {

    float opacity = 0.9f;
    n7.g_2 shadowNode;
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();


    public BrushesFilter(Context context, final int textureResId, final int textureMode) {
        CarbonTextureFilter textureFilter = new CarbonTextureFilter(context, textureResId, textureMode);

        shadowNode = new n7.g_2(opacity);

        m7.a_2 blendFilter = new m7.a_2();
        colorAdjust.addTarget(textureFilter);
        textureFilter.addTarget(blendFilter);
        shadowNode.addTarget(blendFilter);
        blendFilter.addTarget(this);

        blendFilter.registerFilterLocation(textureFilter, 0);
        blendFilter.registerFilterLocation(shadowNode, 1);

        registerInitialFilter(colorAdjust);
        registerFilter(textureFilter);
        registerInitialFilter(shadowNode);
        registerTerminalFilter(blendFilter);
    }

    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // Divided by ten, so 9 restores the starting 0.9.
            opacity = value / 10.0f;
            shadowNode.D(opacity);
        } else if (FilterPreset.BLEND_AMOUNT.equals(identifier)) {
            colorAdjust.setParameter(identifier, value);
        } else if (FilterPreset.STRENGTH.equals(identifier)) {
            colorAdjust.setParameter(identifier, value);
        }
     }
}
