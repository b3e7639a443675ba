/*
 * Remembers the remove method, the component and the proxy given at registration, so the listener
 * can be removed later by reflection.
 */
package windowlayout;

import java.lang.reflect.Method;

public final class ListenerSubscription {
    private final Method remove;
    private final Object component;
    private final Object proxy;

    public ListenerSubscription(Method remove, Object component, Object proxy) {
        this.remove = remove;
        this.component = component;
        this.proxy = proxy;
    }

    /**
     * Unregisters the proxy from the component.
     */
    public void unsubscribe() throws ReflectiveOperationException {
        // Exceptions from the reflective call propagate, for example InvocationTargetException
        // when the remove method itself throws.
        remove.invoke(component, proxy);
    }
}
