/*
 * Global, replaceable quirk set for the device, shared by every reader.
 */
package devicequirks;

import camerainfra.QuirkSet;

import java.util.Collections;

public final class DeviceQuirkRegistry {
    // The device's quirks; empty until set.
    public static QuirkSet quirks = new QuirkSet(Collections.emptyList());
}
