/*
 * Holds a ping sink and the request info that each ping starts from; both are public and can be
 * swapped.
 */
package signals;

import java.util.Map;
import java.util.function.Consumer;

public final class SignalGenerator {
    public Consumer<Map<String, Object>> pingSink;
    public Map<String, Object> requestInfo;

    public SignalGenerator(Consumer<Map<String, Object>> pingSink, Map<String, Object> requestInfo) {
        this.pingSink = pingSink;
        this.requestInfo = requestInfo;
    }
}
