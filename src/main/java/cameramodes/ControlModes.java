package cameramodes;

public final class ControlModes {
    /**
     * The mode itself when the camera has it, else ON (1) when it has that, else OFF (0).
     */
    public static int resolveAeMode(int[] availableModes, int mode) {
        if (contains(availableModes, mode)) {
            return mode;
        }
        return contains(availableModes, 1) ? 1 : 0;
    }

    private static boolean contains(int[] modes, int mode) {
        for (int available : modes) {
            if (available == mode) {
                return true;
            }
        }
        return false;
    }
}
