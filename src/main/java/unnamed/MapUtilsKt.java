/*
 * Static map helpers: a strict lookup, capacity sizing for hash maps, and map builders. mapOf
 * gives the shared empty map for no pairs and a LinkedHashMap otherwise. toMap and toMapCopy also
 * return a singleton map for exactly one entry. LinkedHashMap results keep insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.MapsKt;

public abstract class MapUtilsKt extends MapsBase {
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        // containsKey is consulted only when the value is null, so a key mapped to null returns
        // null and a normal hit costs a single lookup.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        } else {
            return value;
        }
    }

    /**
     * Returns a capacity that holds expectedSize entries under the 0.75 load factor. For example,
     * 3 gives 3/0.75+1 = 5 and 12 gives 17. Sizes below 3 just add one, negatives pass through
     * unchanged, and 2^30 or more caps at Integer.MAX_VALUE.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        } else if (expectedSize < 3) {
            return expectedSize + 1;
        } else {
            return expectedSize < 1073741824 ? (int)((float)expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    public static Map mapOf(ValuePair... pairs) {
        int count = pairs.length;
        Map result;
        if (count > 0) {
            result = new LinkedHashMap<>(mapCapacity(pairs.length));
            for (ValuePair pair : pairs) {
                // A repeated key overwrites the earlier value but keeps the position of its first
                // insertion.
                result.put(pair.first, pair.second);
            }
        } else {
            result = MapsKt.emptyMap();
        }

        return result;
    }

    public static Map toMap(ArrayList list) {
        int count = list.size();
        Map result;
        if (count != 0) {
            if (count != 1) {
                result = new LinkedHashMap<>(mapCapacity(list.size()));
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    ValuePair pair = (ValuePair) item;
                    result.put(pair.first, pair.second);
                }
            } else {
                // A single element becomes an immutable singleton map.
                ValuePair pair = (ValuePair)list.get(0);
                result = Collections.singletonMap(pair.first, pair.second);
            }
        } else {
            result = MapsKt.emptyMap();
        }

        return result;
    }

    public static Map toMapCopy(LinkedHashMap map) {
        int count = map.size();
        Map result;
        if (count != 0) {
            if (count != 1) {
                // Two or more entries are copied into a new LinkedHashMap in the same order.
                result = new LinkedHashMap<>(map);
            } else {
                Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
                result = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        } else {
            result = MapsKt.emptyMap();
        }

        return result;
    }
}
