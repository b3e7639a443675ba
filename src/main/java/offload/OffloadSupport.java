/*
 * Immutable snapshot of an OffloadAttributes' three flags, copied at construction so later edits
 * to the attributes do not change it.
 */
package offload;

import app.compat.OffloadAttributes;

public final class OffloadSupport {
    public final boolean formatSupported;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;

    public OffloadSupport(OffloadAttributes attributes) {
        this.formatSupported = attributes.formatSupported;
        this.secondaryFlag = attributes.secondaryFlag;
        this.tertiaryFlag = attributes.tertiaryFlag;
    }
}
