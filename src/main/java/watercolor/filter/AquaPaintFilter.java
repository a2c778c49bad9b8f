package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class AquaPaintFilter extends l7.e_2 {

    float strength = 4.0f;
    float opacity = 1.0f;
    /**
     * The 4.0 here should match strength's default so the two agree before any STRENGTH call.
     */
    p7.d_2 sketchNode = new p7.d_2(2, 4.0f);
    n7.g_2 shadowNode;

    /**
     * The context must be non-null because the aquapaint texture is loaded through it.
     */
    public AquaPaintFilter(Context context) {

        AquaPaintImage paintImage = new AquaPaintImage(context, R.drawable.aquapaint, 1);
        o7.e_2 edgeNode = new o7.e_2(0.01f, 1.0f, 25f);
        shadowNode = new n7.g_2(opacity);
        sketchNode.w(edgeNode);
        edgeNode.w(paintImage);

        m7.a_2 blendQuality = new m7.a_2();
        paintImage.w(blendQuality);
        shadowNode.w(blendQuality);
        blendQuality.F(paintImage, 0);
        blendQuality.F(shadowNode, 1);
        blendQuality.w(this);

        E(sketchNode);
        E(shadowNode);
        D(edgeNode);
        D(paintImage);
        F(blendQuality);
    }

    @Override
    public void C(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // A value of 10 gives 1.0, the starting opacity.
            opacity = value / 10.0f;
            shadowNode.D(opacity);
        } else if (identifier.equals(FilterPreset.STRENGTH)) {
            strength = value;
            // STRENGTH reaches sketchNode unscaled, so 4 stays 4.
            sketchNode.D(value);
        }


    }
}
