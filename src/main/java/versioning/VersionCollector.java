/*
 * Pairs a set of entries with the registry they belong to; both are held exactly as given.
 */
package versioning;

import java.util.Set;

public final class VersionCollector {
    public final Set entries;
    public final VersionRegistry registry;

    public VersionCollector(Set entries, VersionRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
