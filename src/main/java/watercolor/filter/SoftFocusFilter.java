package watercolor.filter;

import android.content.Context;

public class SoftFocusFilter extends l7.e_2 {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    /**
     * context is never read here, and every setting is forwarded to colorAdjust.
     */
    public SoftFocusFilter(Context context) {

        p7.d_2 sharpenInputNode = new p7.d_2(1, 2.0f);
        n7.e_2 edgeBlendFilter = new n7.e_2(0.4f);

        colorAdjust.w(sharpenInputNode);
        sharpenInputNode.w(edgeBlendFilter);
        edgeBlendFilter.w(this);
        E(colorAdjust);
        D(sharpenInputNode);
       F(edgeBlendFilter);

    }

    @Override
    public void C(String identifier, float value) {
        colorAdjust.C(identifier, value);
    }
}
