package adclick;

/**
 * Told when a promoted app is tapped.
 */
public interface AdsListener {

    void openMarket(String packageName);
}
