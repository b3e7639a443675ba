// Stand-in for the camera library's device quirk of this name: a marker in a QuirkSet.
package androidx.camera.camera2.internal.compat.quirk;

public class ImageCaptureFailedForVideoSnapshotQuirk {
}
