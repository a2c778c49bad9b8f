/*
 * Builds a filter graph from two entry nodes. sketchNode leads through edgeNode into the
 * AquaPaintImage texture, while shadowNode runs alongside it. blendQuality takes the texture as
 * input 0 and shadowNode as input 1, and its output leaves this group. setParameter later retunes
 * the two entry nodes in place, and it only works through the fields that keep them.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.GroupFilter;

public class AquaPaintFilter extends GroupFilter {

    float strength = 4.0f;
    float opacity = 1.0f;
    p7.d_2 sketchNode = new p7.d_2(2, 4.0f);
    n7.g_2 shadowNode;

    public AquaPaintFilter(Context context) {

        AquaPaintImage paintImage = new AquaPaintImage(context, R.drawable.aquapaint, 1);
        o7.e_2 edgeNode = new o7.e_2(0.01f, 1.0f, 25f);
        shadowNode = new n7.g_2(opacity);
        sketchNode.addTarget(edgeNode);
        edgeNode.addTarget(paintImage);

        m7.a_2 blendQuality = new m7.a_2();
        paintImage.addTarget(blendQuality);
        shadowNode.addTarget(blendQuality);
        blendQuality.registerFilterLocation(paintImage, 0);
        blendQuality.registerFilterLocation(shadowNode, 1);
        blendQuality.addTarget(this);

        registerInitialFilter(sketchNode);
        registerInitialFilter(shadowNode);
        registerFilter(edgeNode);
        registerFilter(paintImage);
        registerTerminalFilter(blendQuality);
    }

    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // Slider values are divided by ten, so 10 gives 1.0, the opacity shadowNode was built
            // with, and 4 gives 0.4.
            opacity = value / 10.0f;
            shadowNode.D(opacity);
        } else if (identifier.equals(FilterPreset.STRENGTH)) {
            // Strength is passed on unscaled, so 4 reproduces the 4.0 that sketchNode was built
            // with.
            strength = value;
            sketchNode.D(value);
        }


    }
}
