/*
 * Settings object carrying a public, mutable scope string.
 */
package authresult;

import commonutil.SettingsBuilder;

public final class ActionSettings {
    public String scope;

    public ActionSettings(SettingsBuilder builder) {
    }
}
