/*
 * Accepts layout values typed as Object, one call per value.
 */
package layoutinfo;

public interface LayoutConsumer {
    void accept(Object value);
}
