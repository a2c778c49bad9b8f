// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package l7;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import input.InputSource;

/**
 * A group filter: E registers an initial filter, D a middle one, F the terminal one. Outside input
 * goes to the initial filters; what the terminal filter sends to the group goes to the group's own
 * targets.
 */
public class e_2 extends a_2 {
    private final List<a_2> initialFilters = new ArrayList<>();
    private final List<a_2> filters = new ArrayList<>();
    private a_2 terminalFilter;

    protected void E(a_2 filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    protected void D(a_2 filter) {
        filters.add(filter);
    }

    protected void F(a_2 filter) {
        terminalFilter = filter;
        filters.add(filter);
    }

    @Override
    public void newImage(Bitmap image, InputSource source) {
        if (source == terminalFilter) {
            send(image);
        } else {
            for (a_2 filter : initialFilters) {
                filter.newImage(image, this);
            }
        }
    }

    @Override
    public void c() {
        for (a_2 filter : filters) {
            filter.c();
        }
    }
}
