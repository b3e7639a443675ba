/*
 * Puts two int values into a map under two keys; when the keys are equal, b overwrites a.
 */
package camerasupport;

import java.util.Map;

public final class MapHelper {
    public static void putPair(int a, Map map, String keyA, int b, String keyB) {
        map.put(keyA, a);
        map.put(keyB, b);
    }
}
