/*
 * Sends an event, given as a map, to its consumer.
 */
package eventchannel;

import java.util.Map;

public interface EventEmitter {
    void send(Map event);
}
