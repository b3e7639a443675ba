/*
 * Factory that creates and returns an instance.
 */
package construction;

public interface InstanceFactory {
    Object createInstance();
}
