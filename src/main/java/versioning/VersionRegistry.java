/*
 * Holds an int kind; the static instance is volatile, so its assignment is visible across threads.
 */
package versioning;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public final int kind;

    public VersionRegistry(int kind) {
        this.kind = kind;
    }
}
