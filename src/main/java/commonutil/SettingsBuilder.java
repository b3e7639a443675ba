/*
 * Immutable holder of a single int kind.
 */
package commonutil;

public final class SettingsBuilder {
    public final int kind;

    public SettingsBuilder(int kind) {
        this.kind = kind;
    }
}
