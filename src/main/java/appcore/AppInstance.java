/*
 * Keeps one AppInstance per name in a static map, so repeated lookups with the same name return
 * the identical object; entries are never removed.
 */
package appcore;

import java.util.HashMap;
import java.util.Map;

public final class AppInstance {
    private static final Map<String, AppInstance> instances = new HashMap<>();

    public final String name;

    private AppInstance(String name) {
        this.name = name;
    }

    /**
     * The app instance of that name, made on first use.
     */
    public static synchronized AppInstance getInstance(String name) {
        // The method is synchronized on the class because the HashMap underneath is not
        // thread-safe.
        return instances.computeIfAbsent(name, AppInstance::new);
    }
}
