/*
 * Chains a p7.g_2 entry node built with 5, an o7.e_2 node, an o7.b_2 node and a DrawingToolImage
 * on drawingtool1. The DrawingToolImage uses FilterPreset.TEXTURE_SCALE and is the exit.
 * setParameter handles OPACITY by dividing it by ten and passing the result to shadowNode.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.GroupFilter;

public class PencilFilter extends GroupFilter {
    n7.g_2 shadowNode;
    float opacity = 1.0f;

    public PencilFilter(Context context) {
        p7.g_2 inputNode = new p7.g_2(1, 5.0f);
        DrawingToolImage textureFilter = new DrawingToolImage(context, R.drawable.drawingtool1, 2, FilterPreset.TEXTURE_SCALE, true);

        o7.e_2 sketchFilter = new o7.e_2(0.3f, 1.0f, 45f);

        o7.b_2 blur = new o7.b_2(2);
        shadowNode = new n7.g_2(opacity);

        inputNode.addTarget(sketchFilter);
        sketchFilter.addTarget(blur);
        blur.addTarget(textureFilter);

        textureFilter.addTarget(this);

        registerInitialFilter(inputNode);
        registerFilter(blur);
        registerFilter(sketchFilter);
        registerTerminalFilter(textureFilter);
    }

    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // Divided by ten, so 10 gives the starting 1.0.
            opacity = value / 10.0f;
            shadowNode.D(opacity);
        } else if (identifier.equals(FilterPreset.KERNEL_SIZE) ) {

        }
    }
}
