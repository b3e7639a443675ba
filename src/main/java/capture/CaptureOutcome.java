/*
 * Empty class used as a capture outcome value.
 */
package capture;

public final class CaptureOutcome {
}
