package tools;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.FilterChain;
import filters.HueFilter;
import filters.SaturationFilter;
import filters.WarmthFilter;

/**
 * Turns an adjust slider's position (0..50) into its filter's value. 25 leaves brightness,
 * contrast, saturation and warmth unchanged; hue is unchanged at 0 and turns a full circle at 50.
 */
public class FilterApplier {

    private final FilterChain.Filter filter;

    public FilterApplier(FilterChain.Filter filter) {
        this.filter = filter;
    }

    public void adjust(int progress) {
        float offset = (progress - 25) / 25f;
        if (filter instanceof BrightnessFilter) {
            // -0.5 .. 0.5
            ((BrightnessFilter) filter).setBrightness(offset / 2f);
        } else if (filter instanceof ContrastFilter) {
            // 0.5 .. 1.5
            ((ContrastFilter) filter).setContrast(1f + offset / 2f);
        } else if (filter instanceof SaturationFilter) {
            // 0 (grey) .. 2
            ((SaturationFilter) filter).setSaturation(1f + offset);
        } else if (filter instanceof WarmthFilter) {
            // -1 .. 1
            ((WarmthFilter) filter).setWarmth(offset);
        } else if (filter instanceof HueFilter) {
            ((HueFilter) filter).setHue(progress * 360f / 50f);
        }
    }
}
