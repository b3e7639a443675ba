/*
 * Holds a fixed list of components and, for each query, returns a new set of those that match a
 * class, subclasses included.
 */
package components;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ComponentLookup {
    private final List<Object> components;

    public ComponentLookup(Object... components) {
        // Arrays.asList gives a fixed-size view backed by the varargs array.
        this.components = Arrays.asList(components);
    }

    /**
     * The set of components of that class.
     */
    public Set setOf(Class cls) {
        // Because a HashSet is used, equal components collapse to one entry and order is lost;
        // when nothing matches, the set is empty.
        Set set = new HashSet();
        for (Object component : components) {
            if (cls.isInstance(component)) {
                set.add(component);
            }
        }
        return set;
    }
}
