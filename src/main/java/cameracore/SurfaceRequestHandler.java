/*
 * Callback invoked with a request once a surface can be supplied.
 */
package cameracore;

public interface SurfaceRequestHandler {
    void onSurfaceAvailable(PendingSurfaceRequest request);
}
