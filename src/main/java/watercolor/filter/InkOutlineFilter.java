package watercolor.filter;

public class InkOutlineFilter extends l7.e_2 {


    /**
     * withSaturation only decides the type of b; the rest of the wiring is identical.
     */
    public InkOutlineFilter(boolean withSaturation) {
        o7.d_2 p = new o7.d_2();
        n7.g_2 opacity = new n7.g_2(1.4f);
        l7.f_2 b;
        if (withSaturation) {
            b = new m7.b_2();
        } else {
            b = new m7.d_2();
        }

        p.w(b);
        opacity.w(b);
        b.w(this);

        b.F(p, 0);
        b.F(opacity, 1);

        E(p);
        E(opacity);
        F(b);
    }
}
