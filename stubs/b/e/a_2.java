/*
 * Stand-in for AndroidX's ArrayMap (shrunk name b.e.a_2), written from this app's calls: a map in
 * insertion order whose e(key) gives the key's index.
 */
package b.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class a_2<K, V> extends LinkedHashMap<K, V> {

    /** The key's index, -1 when absent. */
    public int e(Object key) {
        return new ArrayList<>(keySet()).indexOf(key);
    }
}
