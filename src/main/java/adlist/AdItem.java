package adlist;

/**
 * A promoted app: its banner image and the package its store page shows.
 */
public final class AdItem {
    final int imageRes;
    final String packageName;

    public AdItem(int imageRes, String packageName) {
        this.imageRes = imageRes;
        this.packageName = packageName;
    }
}
