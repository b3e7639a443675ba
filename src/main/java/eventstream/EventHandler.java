/*
 * Receives events of any type, one call per event.
 */
package eventstream;

public interface EventHandler {
    void handleEvent(Object event);
}
