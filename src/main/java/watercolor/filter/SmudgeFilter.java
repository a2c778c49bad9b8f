package watercolor.filter;

import android.content.Context;

public class SmudgeFilter extends l7.e_2{
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    /**
     * context is never read, and each setting goes to colorAdjust.
     */
    public SmudgeFilter(Context context){
        o7.e_2 k1 = new o7.e_2(0.35f,0.5f,4.0f);
        o7.a_2 edgeBlur = new o7.a_2(2.0f);
        colorAdjust.w(k1);
        k1.w(edgeBlur);
        edgeBlur.w(this);

        E(colorAdjust);
        D(k1);
        F(edgeBlur);

    }

    @Override
    public void C(String identifier, float value) {
        colorAdjust.C(identifier,value);
    }
}
