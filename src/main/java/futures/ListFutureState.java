/*
 * Holds the completer attached to a list future; it is null until set.
 */
package futures;

import completer.ResultCompleter;

public final class ListFutureState {
    public ResultCompleter completer;
}
