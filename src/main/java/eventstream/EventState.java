/*
 * Global mutable int code, zero until something assigns it.
 */
package eventstream;

public final class EventState {
    public static int code;
}
