/*
 * Builds a component, drawing its dependencies from a ComponentLookup.
 */
package componentfactory;

import components.ComponentLookup;

public interface ComponentCreator {
    Object createComponent(ComponentLookup lookup);
}
