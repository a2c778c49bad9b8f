/*
 * Chains colorAdjust, an o7.e_2 node built with 0.35, 0.5 and 4, and an o7.a_2 node built with 2,
 * which is the exit. setParameter forwards every identifier to colorAdjust, and the Context
 * argument is not used.
 */
package watercolor.filter;

import android.content.Context;

import base.GroupFilter;

public class SmudgeFilter extends GroupFilter{
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public SmudgeFilter(Context context){
        o7.e_2 edgeFilter = new o7.e_2(0.35f,0.5f,4.0f);
        o7.a_2 edgeBlur = new o7.a_2(2.0f);
        colorAdjust.addTarget(edgeFilter);
        edgeFilter.addTarget(edgeBlur);
        edgeBlur.addTarget(this);

        registerInitialFilter(colorAdjust);
        registerFilter(edgeFilter);
        registerTerminalFilter(edgeBlur);

    }

    @Override
    public void setParameter(String identifier, float value) {
        colorAdjust.setParameter(identifier,value);
    }
}
