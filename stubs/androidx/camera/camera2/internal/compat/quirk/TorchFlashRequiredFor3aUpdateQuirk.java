// Stand-in for the camera library's device quirk of this name; a holds the camera's available AE modes.
package androidx.camera.camera2.internal.compat.quirk;

public class TorchFlashRequiredFor3aUpdateQuirk {
    public final int[] a;

    public TorchFlashRequiredFor3aUpdateQuirk(int[] availableAeModes) {
        this.a = availableAeModes;
    }
}
