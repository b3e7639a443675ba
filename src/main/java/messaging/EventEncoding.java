/*
 * Encodes an EventPayload's field map as UTF-8 JSON bytes written to the stream.
 */
package messaging;

import encoding.DataEncoder;

import payloads.EventPayload;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A value that is not an EventPayload fails with ClassCastException before anything is written.
 */
public final class EventEncoding {
    // Writes an EventPayload's fields as JSON text.
    public static final DataEncoder encoder = (out, value) ->
            out.write(new JSONObject(((EventPayload) value).fields).toString().getBytes(StandardCharsets.UTF_8));
}
