// Stand-in for the camera library's device quirk of this name; c() tells whether it applies.
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureIntentPreviewQuirk {
    private final boolean applies;

    public CaptureIntentPreviewQuirk(boolean applies) {
        this.applies = applies;
    }

    public boolean c() {
        return applies;
    }
}
