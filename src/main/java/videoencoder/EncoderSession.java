/*
 * Records whether terminate was called; the flag never resets.
 */
package videoencoder;

public final class EncoderSession {
    public boolean terminated;

    public void terminate() {
        this.terminated = true;
    }
}
