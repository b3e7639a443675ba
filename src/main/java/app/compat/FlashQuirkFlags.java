/*
 * Computes two camera flash flags once, at construction, from quirk lookups. The variant argument
 * chooses which quirks feed each flag, and after that the flags are only read or assigned.
 */
package app.compat;

import camerainfra.QuirkSet;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import devicequirks.DeviceQuirkRegistry;

import java.util.Iterator;

public final class FlashQuirkFlags {
    public final boolean hasAutoFlashQuirk;
    /**
     * Unlike hasAutoFlashQuirk this field is not final, so it can be reassigned after
     * construction, but every constructor branch sets it explicitly.
     */
    public boolean needsFlashWorkaround;

    /**
     * Variant 1 checks only the under-exposed auto-flash quirk and forces the workaround off.
     * Variant 2 scans the preview-intent quirks. Any other value, including 0, falls to the
     * default branch.
     */
    public FlashQuirkFlags(QuirkSet quirks, int variant) {
        switch (variant) {
            case 1:
                this.needsFlashWorkaround = false;
                this.hasAutoFlashQuirk = quirks.get(AutoFlashUnderExposedQuirk.class) != null;
                return;
            case 2:
                {
                    // This is a linear scan that stops at the first CaptureIntentPreviewQuirk
                    // whose c() returns true. An empty list, or a list with no match, leaves the
                    // flag false.
                    Iterator iterator = quirks.getAll(CaptureIntentPreviewQuirk.class).iterator();
                    boolean matched;
                    while (true) {
                        if (!iterator.hasNext()) {
                            matched = false;
                            break;
                        }
                        if (((CaptureIntentPreviewQuirk) iterator.next()).c()) {
                            matched = true;
                            break;
                        }
                    }
                    this.hasAutoFlashQuirk = matched;
                    this.needsFlashWorkaround = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                    return;
                }
            default:
                this.hasAutoFlashQuirk = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
                // The workaround here comes from the static DeviceQuirkRegistry, not from the
                // quirks argument, so the passed set does not affect this flag.
                this.needsFlashWorkaround = DeviceQuirkRegistry.quirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
                return;
        }
    }
}
