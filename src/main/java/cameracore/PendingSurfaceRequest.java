/*
 * Carries a requested resolution and, once provideSurface is called, the surface, executor and
 * cleanup supplied for it. release needs provideSurface to have run first, since it hands the
 * stored cleanup to the stored executor.
 */
package cameracore;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class PendingSurfaceRequest {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    private Runnable cleanup;

    public PendingSurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Runnable cleanup) {
        this.surface = surface;
        this.executor = executor;
        this.cleanup = cleanup;
    }

    /**
     * The request no longer uses the surface: its cleanup runs on the given executor.
     */
    public void release() {
        // With no cleanup provided, or after an earlier release, nothing happens and the executor
        // is not touched.
        if (cleanup != null) {
            executor.execute(cleanup);
            // Clearing it makes a repeated release a no-op, so the cleanup runs at most once.
            cleanup = null;
        }
    }
}
