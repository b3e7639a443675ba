/*
 * Returns its argument unchanged when it is non-null; otherwise throws, naming the argument in the
 * message.
 */
package argcheck;

public final class ArgChecks {
    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
