/*
 * Combines two entry nodes in one two-input blend: o7.d_2 goes into slot 0 and n7.g_2, built with
 * 1.4, into slot 1. The blend's result leaves the group. The class does not override setParameter.
 */
package watercolor.filter;

import base.GroupFilter;
import base.MultiInputFilter;

public class InkOutlineFilter extends GroupFilter {


    /**
     * withSaturation only decides the type of blendFilter; the rest of the wiring is identical.
     */
    public InkOutlineFilter(boolean withSaturation) {
        o7.d_2 inputNode = new o7.d_2();
        n7.g_2 opacity = new n7.g_2(1.4f);
        // Declared as MultiInputFilter so that either blend type can take the same wiring calls
        // below.
        MultiInputFilter blendFilter;
        if (withSaturation) {
            blendFilter = new m7.b_2();
        } else {
            blendFilter = new m7.d_2();
        }

        inputNode.addTarget(blendFilter);
        opacity.addTarget(blendFilter);
        blendFilter.addTarget(this);

        blendFilter.registerFilterLocation(inputNode, 0);
        blendFilter.registerFilterLocation(opacity, 1);

        registerInitialFilter(inputNode);
        registerInitialFilter(opacity);
        registerTerminalFilter(blendFilter);
    }
}
