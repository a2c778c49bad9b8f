/*
 * Runs the input through colorAdjust and inputNode into bgBlend's slot 0, while EdgeDetector, a
 * second entry node, fills slot 1. The blend then feeds a TexturedImageLayer built from the given
 * drawable and mode, whose output leaves the group. setParameter forwards every identifier to
 * colorAdjust, so OPACITY, STRENGTH and BLEND_AMOUNT set saturation, contrast and brightness.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class CarbonTextureFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public CarbonTextureFilter(Context context, int drawableId,
                              int mode) {
        EdgeDetector edgeDetect = new EdgeDetector();
        p7.d_2 inputNode = new p7.d_2(1,2.0f);
        m7.b_2 bgBlend = new m7.b_2();
        TexturedImageLayer texturedImage = new TexturedImageLayer(context, drawableId, mode);

        colorAdjust.addTarget(inputNode);
        inputNode.addTarget(bgBlend);
        edgeDetect.addTarget(bgBlend);
        bgBlend.addTarget(texturedImage);

        bgBlend.registerFilterLocation(inputNode, 0);
        bgBlend.registerFilterLocation(edgeDetect, 1);

        texturedImage.addTarget(this);

        registerInitialFilter(colorAdjust);
        registerInitialFilter(edgeDetect);
        registerFilter(inputNode);

        registerFilter(bgBlend);
        registerTerminalFilter(texturedImage);

    }

    @Override
    public void setParameter(String identifier, float value) {
        colorAdjust.setParameter(identifier, value);
    }
}
