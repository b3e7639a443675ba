/*
 * Maps one value to another, both typed as Object.
 */
package functions;

public interface ValueFunction {
    Object apply(Object value);
}
