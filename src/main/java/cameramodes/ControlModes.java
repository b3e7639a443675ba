/*
 * Picks an auto-exposure mode that the camera supports, falling back in a fixed order.
 */
package cameramodes;

import android.hardware.camera2.CaptureRequest;

public final class ControlModes {
    /**
     * The mode itself when the camera has it, else ON when it has that, else OFF.
     */
    public static int resolveAeMode(int[] availableModes, int mode) {
        if (contains(availableModes, mode)) {
            return mode;
        }
        // For example, with available modes {OFF, ON} and a requested ON_AUTO_FLASH, the first
        // check fails and ON is chosen. With {OFF} alone, OFF is returned, and that fallback is
        // returned without being checked.
        return contains(availableModes, CaptureRequest.CONTROL_AE_MODE_ON)
                ? CaptureRequest.CONTROL_AE_MODE_ON
                : CaptureRequest.CONTROL_AE_MODE_OFF;
    }

    private static boolean contains(int[] modes, int mode) {
        // An empty array yields false for every mode, which leads resolveAeMode to OFF.
        for (int available : modes) {
            if (available == mode) {
                return true;
            }
        }
        return false;
    }
}
