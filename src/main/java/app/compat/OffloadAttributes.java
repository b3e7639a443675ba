/*
 * A mutable builder for offload support: callers set three flags directly. build() checks that the
 * flags agree and hands this builder to OffloadSupport, and the close helper uses the same flags.
 */
package app.compat;

import camerainfra.ClosableSurface;

import offload.OffloadSupport;

import java.util.ArrayList;
import java.util.Iterator;

public final class OffloadAttributes {

    public boolean formatSupported;
    public boolean secondaryFlag;
    public boolean tertiaryFlag;

    public void closeDeferrableSurfaces(ArrayList surfaces) {
        // Surfaces are closed only when at least one flag is true. With all three flags false, or
        // with a null list, nothing is closed and nothing is logged.
        if (this.formatSupported || this.secondaryFlag || this.tertiaryFlag) {
            if (surfaces == null) {
                return;
            }
            Iterator it = surfaces.iterator();
            while (it.hasNext()) {
                ((ClosableSurface) it.next()).close();
            }
            android.support.v4.media.session.a_2.g("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }

    public OffloadSupport build() {
        // The secondary flags depend on formatSupported. For example, formatSupported false with
        // tertiaryFlag true throws, while all three false builds normally.
        if (!this.formatSupported) {
            if (this.secondaryFlag || this.tertiaryFlag) {
                throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
            }
        }
        return new OffloadSupport(this);
    }
}
