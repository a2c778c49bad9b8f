/*
 * Two entry nodes feed m7.c_2. inputNode, built with strength 8, passes through a
 * DrawingToolTexture on drawingtool1 into slot 0, and n7.a_2 fills slot 1 directly. Only STRENGTH
 * is handled: it is stored and passed unscaled to inputNode, so 8 restores the starting value, and
 * any other identifier is ignored.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.GroupFilter;

public class DrawingToolFilter extends GroupFilter {
    p7.g_2 inputNode;
    float strength;


    public DrawingToolFilter(Context context) {
        // strength gets its value before the node is built, because the node takes it here.
        strength = 8.0f;
        inputNode = new p7.g_2(1, strength);
        n7.a_2 txInput = new n7.a_2();
        DrawingToolTexture textureBlend = new DrawingToolTexture(context, R.drawable.drawingtool1);
         m7.c_2 bgBlend = new m7.c_2();

        inputNode.addTarget(textureBlend);
        txInput.addTarget(bgBlend);
        textureBlend.addTarget(bgBlend);

        bgBlend.registerFilterLocation(textureBlend, 0);
        bgBlend.registerFilterLocation(txInput, 1);

        bgBlend.addTarget(this);
        registerInitialFilter(inputNode);
        registerInitialFilter(txInput);
        registerFilter(textureBlend);
        registerTerminalFilter(bgBlend);
    }

    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.STRENGTH)) {
            strength = value;
            inputNode.D(value);
        }
    }
}
