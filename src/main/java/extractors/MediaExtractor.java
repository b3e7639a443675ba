/*
 * Marker interface for media extractors, declaring no methods.
 */
package extractors;

public interface MediaExtractor {
}
