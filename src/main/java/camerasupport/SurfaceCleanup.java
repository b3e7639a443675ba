/*
 * A Runnable that releases a Surface and then its SurfaceTexture when run.
 */
package camerasupport;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceCleanup implements Runnable {
    public final int type;
    private final Surface surface;
    private final SurfaceTexture texture;

    public SurfaceCleanup(int type, Surface surface, SurfaceTexture texture) {
        this.type = type;
        this.surface = surface;
        this.texture = texture;
    }

    @Override
    public void run() {
        // The surface is released first, then the texture; a null for either throws
        // NullPointerException only when run is called.
        surface.release();
        texture.release();
    }
}
