/*
 * Chains colorAdjust, a p7.d_2 node and an n7.e_2 node built with 0.4, which is the exit.
 * setParameter forwards every identifier to colorAdjust, so OPACITY, STRENGTH and BLEND_AMOUNT set
 * saturation, contrast and brightness. The Context is unused.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class SoftFocusFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public SoftFocusFilter(Context context) {

        p7.d_2 sharpenInputNode = new p7.d_2(1, 2.0f);
        n7.e_2 edgeBlendFilter = new n7.e_2(0.4f);

        colorAdjust.addTarget(sharpenInputNode);
        sharpenInputNode.addTarget(edgeBlendFilter);
        edgeBlendFilter.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(sharpenInputNode);
       registerTerminalFilter(edgeBlendFilter);

    }

    @Override
    public void setParameter(String identifier, float value) {
        colorAdjust.setParameter(identifier, value);
    }
}
