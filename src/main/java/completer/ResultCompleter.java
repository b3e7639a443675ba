/*
 * Whichever of set and setException runs first wins; later calls return false and leave both value
 * and exception unchanged.
 */
package completer;

/**
 * Completes once, with a value or an exception.
 */
public final class ResultCompleter {
    public boolean done;
    public Object value;
    public Throwable exception;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        // Completing with a null value still counts, since only done is checked before storing.
        return done = true;
    }

    public boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        this.exception = exception;
        return done = true;
    }
}
