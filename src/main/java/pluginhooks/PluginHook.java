/*
 * Marker interface for plugin hooks, declaring no methods.
 */
package pluginhooks;

public interface PluginHook {
}
