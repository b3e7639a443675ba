/*
 * Records only whether close was called; closing again has no further effect.
 */
package camerainfra;

public class ClosableSurface {
    public boolean closed;

    public void close() {
        this.closed = true;
    }
}
