package model;

import android.graphics.Bitmap;

/**
 * One thumbnail in the filter list.
 */
public class FilterThumbnail {
    private final Bitmap bitmap;

    public FilterThumbnail(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
