/*
 * Checks that CachedHashMap does not return a stale cached hash. After put, removeAt, setValueAt,
 * putAll from a SimpleArrayMap and clear, the hash has to differ from the one before and match a
 * HashMap holding the same entries.
 */
package app.stream;

import static org.junit.Assert.*;

import androidx.collection.SimpleArrayMap;
import java.util.HashMap;
import org.junit.Test;

public class CachedHashMapTest {

    private static void assertFreshHash(CachedHashMap<String, Integer> map, int before) {
        assertNotEquals(before, map.hashCode());
        // The HashMap copy gives the reference value that the Map contract defines: the sum of
        // each entry's key hash XOR value hash.
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
    }

    @Test
    public void hashCodeFollowsEveryChange() {
        CachedHashMap<String, Integer> map = new CachedHashMap<>();
        map.put("a", 1);
        int hash = map.hashCode();
        map.put("b", 2);
        assertFreshHash(map, hash);
        hash = map.hashCode();
        map.removeAt(map.indexOfKey("b"));
        assertFreshHash(map, hash);
        hash = map.hashCode();
        map.setValueAt(0, 5);
        assertFreshHash(map, hash);
        hash = map.hashCode();
        SimpleArrayMap<String, Integer> more = new SimpleArrayMap<>();
        more.put("c", 3);
        map.putAll(more);
        assertFreshHash(map, hash);
        hash = map.hashCode();
        map.clear();
        assertFreshHash(map, hash);
    }
}
