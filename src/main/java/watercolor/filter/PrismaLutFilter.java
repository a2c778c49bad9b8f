/*
 * Runs the input through colorAdjust and a p7.d_2 node into a ShaderFilter whose fragment shader
 * is read from the ctxprisma raw resource. setParameter forwards every identifier to colorAdjust.
 */
package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

import base.GroupFilter;
import base.ShaderFilter;

public class PrismaLutFilter extends GroupFilter {

    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public PrismaLutFilter(Context context){
        p7.d_2 lutNode = new p7.d_2(1,1.0f);
        ShaderFilter lutFilter = new ShaderFilter();
        // The shader text is read once here, so this class needs the Context only during
        // construction.
        lutFilter.setFragmentShader(TextResourceReader.readRawResource(context, R.raw.ctxprisma));

        colorAdjust.addTarget(lutNode);
        lutNode.addTarget(lutFilter);
        lutFilter.addTarget(this);

        registerInitialFilter(colorAdjust);
        registerFilter(lutNode);
        registerTerminalFilter(lutFilter);
    }
    @Override
    public void setParameter(String identifier, float value) {
       colorAdjust.setParameter(identifier,value);
    }
}
