/*
 * Immutable pair of a fragment's who key and the request code used.
 */
package fragments;

public final class LaunchRecord {
    public final String who;
    public final int requestCode;

    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
