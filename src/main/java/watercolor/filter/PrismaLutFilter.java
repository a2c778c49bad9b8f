package watercolor.filter;

import android.content.Context;

import com.talriren.watercolor.R;

public class PrismaLutFilter extends l7.e_2 {

    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    /**
     * The context must be non-null, since the raw shader text is read from it here.
     */
    public PrismaLutFilter(Context context){
        p7.d_2 lutNode = new p7.d_2(1,1.0f);
        l7.d_2 d = new l7.d_2();
        d.D(TextResourceReader.readRawResource(context, R.raw.ctxprisma));

        colorAdjust.w(lutNode);
        lutNode.w(d);
        d.w(this);

        E(colorAdjust);
        D(lutNode);
        F(d);
    }
    @Override
    public void C(String identifier, float value) {
       colorAdjust.C(identifier,value);
    }
}
