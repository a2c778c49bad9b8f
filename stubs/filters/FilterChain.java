// Stand-in for the GPUImage adjust pipeline (GPUImage with its brightness, contrast, saturation,
// hue and white-balance filters). GPUImage renders only through OpenGL ES and EGL, which are not
// available here, so the set filter is applied per pixel on the CPU instead.
package filters;

import android.content.Context;
import android.graphics.Bitmap;

public class FilterChain {

    /**
     * One colour adjustment: changes r, g, b (each 0..1) in place. Results are clamped afterwards.
     */
    public interface Filter {
        void apply(float[] rgb);
    }

    private Filter filter;

    public FilterChain(Context context) {
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * GPUImage redraws its surface here; with no surface, rendering happens in getFilteredBitmap.
     */
    public void requestRender() {
    }

    /**
     * Returns a new ARGB_8888 bitmap with the filter applied; alpha is kept.
     */
    public Bitmap getFilteredBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgb[0] = ((c >> 16) & 0xff) / 255f;
            rgb[1] = ((c >> 8) & 0xff) / 255f;
            rgb[2] = (c & 0xff) / 255f;
            if (filter != null) {
                filter.apply(rgb);
            }
            pixels[i] = (c & 0xff000000) | (channel(rgb[0]) << 16) | (channel(rgb[1]) << 8) | channel(rgb[2]);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
