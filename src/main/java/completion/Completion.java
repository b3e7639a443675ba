/*
 * Callback with no arguments, fired when some work is done.
 */
package completion;

public interface Completion {
    void onDone();
}
