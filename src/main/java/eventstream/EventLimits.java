/*
 * Global mutable int limit, zero until something assigns it.
 */
package eventstream;

public final class EventLimits {
    public static int limit;
}
