/*
 * Builds one of two watercolour wash graphs, chosen by brighter; both end in an m7.a_2 blend with
 * the wash in slot 0 and shadowNode in slot 1. The brighter graph starts colorMatrix at 0.6, uses
 * edge settings 0.17 and 0.7, and blends the edges with PaperGrain in m7.c_2. The other graph
 * starts at 0.35, uses 0.27 and 0.9, and blends the edges with n7.a_2 in m7.f_2. The Context
 * argument is never read.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class WatercolorWashFilter extends GroupFilter {
    o7.e_2 edgeFilter;
    float blendAmount;
    int kernelSize = 5;
    n7.f_2 colorMatrix;
    n7.g_2 shadowNode;
    float opacity = 1.3f;

    public WatercolorWashFilter(Context context, boolean brighter) {
        // Both branches assign colorMatrix, edgeFilter and shadowNode, so setParameter works whichever
        // branch ran.
        if (brighter) {
            // blendAmount is assigned first because the next line reads it into the matrix array.
            blendAmount = 0.6f;
            colorMatrix = new n7.f_2(new float[]{blendAmount, blendAmount, blendAmount}, 1.0f);
            PaperGrain grain = new PaperGrain();
            // kernelSize comes from the field initialiser, so both branches start the edge node at
            // 5.
            edgeFilter = new o7.e_2(0.17f, 0.7f, kernelSize);
            m7.c_2 inkBleed = new m7.c_2();
            colorMatrix.addTarget(edgeFilter);
            edgeFilter.addTarget(inkBleed);
            grain.addTarget(inkBleed);
            inkBleed.registerFilterLocation(edgeFilter, 0);
            inkBleed.registerFilterLocation(grain, 1);

            shadowNode = new n7.g_2(opacity);
            m7.a_2 blendFilter = new m7.a_2();
            inkBleed.addTarget(blendFilter);
            shadowNode.addTarget(blendFilter);
            blendFilter.addTarget(this);
            blendFilter.registerFilterLocation(inkBleed, 0);
            blendFilter.registerFilterLocation(shadowNode, 1);
            registerInitialFilter(grain);
            registerInitialFilter(colorMatrix);
            registerInitialFilter(shadowNode);
            registerFilter(edgeFilter);
            registerFilter(inkBleed);
            registerTerminalFilter(blendFilter);
        } else {
            blendAmount = 0.35f;
            colorMatrix = new n7.f_2(new float[]{blendAmount, blendAmount, blendAmount}, 1.0f);
            n7.a_2 bgTexture = new n7.a_2();
            edgeFilter = new o7.e_2(0.27f, 0.9f, kernelSize);

            m7.f_2 inkBleed = new m7.f_2();
            colorMatrix.addTarget(edgeFilter);
            edgeFilter.addTarget(inkBleed);
            bgTexture.addTarget(inkBleed);
            inkBleed.registerFilterLocation(edgeFilter, 0);
            inkBleed.registerFilterLocation(bgTexture, 1);
            shadowNode = new n7.g_2(opacity);

            m7.a_2 blendFilter = new m7.a_2();
            inkBleed.addTarget(blendFilter);
            shadowNode.addTarget(blendFilter);

            blendFilter.addTarget(this);
            blendFilter.registerFilterLocation(inkBleed, 0);
            blendFilter.registerFilterLocation(shadowNode, 1);

            registerInitialFilter(bgTexture);
            registerInitialFilter(colorMatrix);
            registerInitialFilter(shadowNode);

            registerFilter(edgeFilter);
            registerFilter(inkBleed);
            registerTerminalFilter(blendFilter);
        }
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
            // A tenth of the value with no offset in both graphs, so the brighter graph's 0.6
            // comes back at 6 and the other graph's 0.35 at 3.5.
            blendAmount = value/10f;
            colorMatrix.D(blendAmount, blendAmount, blendAmount);
        }
    }
}
