package app.stream;

public final class CachedHashMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    // Cached hash code, reset on every change to the map. 0 indicates no cached value.
    private int hash;

    @Override
    public void clear() {
        // Reset before delegating, like every other change below, so hashCode never returns a
        // value from before the change.
        hash = 0;
        super.clear();
    }

    /** Returns the (possibly cached) hash code for this key-value set. */
    @Override
    public int hashCode() {
        // May compute the hash code multiple times on the first call to hashCode, but consistently
        // sets hash to the same value if that happens.
        if (hash == 0) {
            // A map whose real hash is 0 is recomputed on every call, since 0 also means no cached
            // value.
            hash = super.hashCode();
        }
        return hash;
    }

    @Override
    public void putAll(androidx.collection.SimpleArrayMap<? extends K, ? extends V> map) {
        hash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        hash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        hash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        hash = 0;
        return super.put(key, value);
    }
}
