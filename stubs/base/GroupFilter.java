// Stand-in for the GPU image-processing library (not served): no GL here, images pass through unchanged.
package base;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import input.InputSource;

/**
 * A group filter: registerInitialFilter registers an initial filter, registerFilter a middle one,
 * registerTerminalFilter the terminal one. Outside input goes to the initial filters; what the
 * terminal filter sends to the group goes to the group's own targets.
 */
public class GroupFilter extends DefaultFilter {
    private final List<DefaultFilter> initialFilters = new ArrayList<>();
    private final List<DefaultFilter> filters = new ArrayList<>();
    private DefaultFilter terminalFilter;

    protected void registerInitialFilter(DefaultFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    protected void registerFilter(DefaultFilter filter) {
        filters.add(filter);
    }

    protected void registerTerminalFilter(DefaultFilter filter) {
        terminalFilter = filter;
        filters.add(filter);
    }

    @Override
    public void newImage(Bitmap image, InputSource source) {
        if (source == terminalFilter) {
            send(image);
        } else {
            for (DefaultFilter filter : initialFilters) {
                filter.newImage(image, this);
            }
        }
    }

    @Override
    public void destroy() {
        for (DefaultFilter filter : filters) {
            filter.destroy();
        }
    }
}
