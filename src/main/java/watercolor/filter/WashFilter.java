/*
 * Builds a wash effect from three entry nodes. colorMatrix feeds edgeFilter into slot 0 of m7.f_2,
 * and PaperGrain fills slot 1. That result goes into slot 0 of the final m7.a_2 blend, with
 * shadowNode in slot 1. setParameter retunes shadowNode, edgeFilter or colorMatrix, which is why
 * those three are kept in fields.
 */
package watercolor.filter;

import base.GroupFilter;

public class WashFilter extends GroupFilter {
    o7.e_2 edgeFilter;
    float blendAmount = 0.4f;
    int kernelSize = 6;
    /**
     * Field initialisers run in textual order, so blendAmount is already 0.4 when this array is
     * built.
     */
    n7.f_2 colorMatrix = new n7.f_2(new float[]{blendAmount, blendAmount, blendAmount}, 1.0f);
    n7.g_2 shadowNode;
    float opacity = 1.2f;

    public WashFilter() {
        PaperGrain grain = new PaperGrain();
        edgeFilter = new o7.e_2(0.27f, 1.0f, kernelSize);

        m7.f_2 inkBleed = new m7.f_2();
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
    }


    @Override
    public void setParameter(String identifier, float value) {
        if (identifier.equals(FilterPreset.OPACITY)) {
            // Divided by ten, so 12 restores the starting 1.2.
            opacity = value / 10.0f;
            shadowNode.D(opacity);
        } else if (identifier.equals(FilterPreset.KERNEL_SIZE)) {
            // Adds 3 and truncates: 3 restores the starting 6, and 2.7 gives 5.
            kernelSize = (int) (value + 3);
            edgeFilter.G(kernelSize);
        } else if (identifier.equals(FilterPreset.BLEND_AMOUNT)) {
            // Divided by ten for all three channels, so 4 restores the starting 0.4.
            blendAmount = value/10f;
            colorMatrix.D(blendAmount, blendAmount, blendAmount);
            }
    }


}
