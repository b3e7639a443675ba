/*
 * Lets a ResultCompleter be attached and returns an object, such as a label.
 */
package completer;

public interface CompleterResolver {
    Object attachCompleter(ResultCompleter completer);
}
