/*
 * Chains inputNode, colorMatrix and edgeFilter into slot 0 of m7.f_2, with n7.a_2 in slot 1. That
 * result passes through an ImageLayer on the caller's texture and mode, then into slot 0 of the
 * final m7.a_2 blend, with shadowNode in slot 1. Three entry nodes are registered: inputNode,
 * n7.a_2 and shadowNode. setParameter reaches the graph through the four nodes kept in fields.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class WatercolorBlendFilter extends GroupFilter {
    o7.e_2 edgeFilter;
    float inkLevel;
    float blendAmount = 0.35f;
    int kernelSize = 5;
    p7.g_2 inputNode;
    /**
     * Initialised after blendAmount in textual order, so the matrix starts at 0.35 per channel.
     */
    n7.f_2 colorMatrix = new n7.f_2(new float[]{blendAmount, blendAmount, blendAmount}, 1.0f);
    n7.g_2 shadowNode;
    float opacity = 1.3f;

    public WatercolorBlendFilter(Context context, int textureResId, int textureMode) {
        // inkLevel gets its value before the node is built, because the node takes it here.
        inkLevel = 2.0f;
        inputNode = new p7.g_2(1, inkLevel);
        n7.a_2 bgTexture = new n7.a_2();
        edgeFilter = new o7.e_2(0.27f, 0.9f, kernelSize);

        m7.f_2 inkBleed = new m7.f_2();

        inputNode.addTarget(colorMatrix);
        colorMatrix.addTarget(edgeFilter);
        edgeFilter.addTarget(inkBleed);

        bgTexture.addTarget(inkBleed);
        inkBleed.registerFilterLocation(edgeFilter, 0);
        inkBleed.registerFilterLocation(bgTexture, 1);

        ImageLayer bgImage = new ImageLayer(context, textureResId, textureMode);

        shadowNode = new n7.g_2(opacity);

        inkBleed.addTarget(bgImage);

        m7.a_2 blendFilter = new m7.a_2();

        bgImage.addTarget(blendFilter);
        shadowNode.addTarget(blendFilter);
        blendFilter.addTarget(this);

        blendFilter.registerFilterLocation(bgImage, 0);
        blendFilter.registerFilterLocation(shadowNode, 1);

        registerInitialFilter(inputNode);
        registerInitialFilter(bgTexture);
        registerFilter(colorMatrix);
        registerInitialFilter(shadowNode);
        registerFilter(inkBleed);
        registerFilter(bgImage);
        registerFilter(edgeFilter);
        registerTerminalFilter(blendFilter);
    }

    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // Divided by ten, so 13 restores the starting 1.3.
            opacity = value / 10.0f;
            shadowNode.D(opacity);
        } else if (identifier.equals(FilterPreset.KERNEL_SIZE)) {
            // Adds 3 and truncates to int: 2 restores the starting 5, and 2.9 also gives 5.
            kernelSize = (int) (value + 3);
            edgeFilter.G(kernelSize);
        } else if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
            // 0.2 plus a fortieth of the value, in float arithmetic since value is a float: 6
            // restores the starting 0.35, 0 gives 0.2 and 10 gives 0.45.
            blendAmount = 0.2f + value / 40;
            colorMatrix.D(blendAmount, blendAmount, blendAmount);
        } else if (identifier.equals(FilterPreset.STRENGTH)) {
            // Passed unscaled, so 2 restores the 2.0 inputNode was built with.
            inkLevel = value;
            inputNode.D(inkLevel);
        }
    }

}
