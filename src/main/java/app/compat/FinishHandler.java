/*
 * Captures a single finish request; each later call overwrites the stored code, and finished never
 * goes back to false.
 */
package app.compat;

/**
 * Records that it finished and with which code.
 */
public final class FinishHandler {
    public boolean finished;
    public int code;

    public void finish(int code) {
        this.finished = true;
        this.code = code;
    }
}
