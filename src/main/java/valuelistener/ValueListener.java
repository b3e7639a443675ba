/*
 * Marker interface for value listeners, declaring no methods.
 */
package valuelistener;

public interface ValueListener {
}
