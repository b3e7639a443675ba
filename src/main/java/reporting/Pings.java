/*
 * Builds one ping map per call and hands it to a sink.
 */
package reporting;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class Pings {
    /**
     * Hands the sink one ping: the request info, the action and the extras.
     */
    public static void report(Consumer<Map<String, Object>> sink, Map<String, Object> requestInfo, String action, Pair... extras) {
        // The LinkedHashMap keeps request info first and extras in their given order; copying it
        // leaves the caller's map unchanged.
        Map<String, Object> ping = new LinkedHashMap<>(requestInfo);
        ping.put("action", action);
        for (Pair extra : extras) {
            // Later keys overwrite earlier ones, so an extra keyed action replaces the action, and
            // each extra's first must be a String or the cast throws.
            ping.put((String) extra.first, extra.second);
        }
        sink.accept(ping);
    }
}
