package watercolor.filter;

import android.content.Context;

import base.DefaultFilter;

/**
 * A preset builds one filter and keeps it in filter; the names below are the settings that the
 * filters' setParameter methods take.
 */
public abstract class FilterPreset {
    public static final String OPACITY = "opacity";
    public static final String STRENGTH = "strength";
    public static final String BLEND_AMOUNT = "blend_amount";
    public static final String KERNEL_SIZE = "kernel_size";
    public static final String TEXTURE_SCALE = "texture_scale";
    public static final String TEXTURE_MODE = "texture_mode";

    DefaultFilter filter;

    /**
     * The stored filter, the one built by the constructor: choosing the preset again wires the same
     * filter again.
     */
    public DefaultFilter createFilter() {
        return filter;
    }

    /**
     * Builds a new filter, stores it in filter and returns it.
     */
    public abstract DefaultFilter createFilter(Context context);
}
