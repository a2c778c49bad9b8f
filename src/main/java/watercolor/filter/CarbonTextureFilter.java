package watercolor.filter;

import android.content.Context;

public class CarbonTextureFilter extends l7.e_2 {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public CarbonTextureFilter(Context context, int drawableId,
                              int mode) {
        EdgeDetector edgeDetect = new EdgeDetector();
        p7.d_2 inputNode = new p7.d_2(1,2.0f);
        m7.b_2 bgBlend = new m7.b_2();
        TexturedImageLayer texturedImage = new TexturedImageLayer(context, drawableId, mode);

        // colorAdjust heads the chain, so its settings affect both what inputNode receives and
        // everything downstream of it.
        colorAdjust.w(inputNode);
        inputNode.w(bgBlend);
        edgeDetect.w(bgBlend);
        bgBlend.w(texturedImage);

        bgBlend.F(inputNode, 0);
        bgBlend.F(edgeDetect, 1);

        texturedImage.w(this);

        E(colorAdjust);
        E(edgeDetect);
        D(inputNode);

        D(bgBlend);
        F(texturedImage);

    }

    @Override
    public void C(String identifier, float value) {
        // Every name is forwarded, including OPACITY, which colorAdjust turns into saturation; for
        // example, 10 gives 1.0.
        colorAdjust.C(identifier, value);
    }
}
