/*
 * Wraps a map of event fields; the map is held as given, not copied.
 */
package payloads;

import java.util.Map;

public final class EventPayload {
    public final Map<String, Object> fields;

    public EventPayload(Map<String, Object> fields) {
        this.fields = fields;
    }
}
