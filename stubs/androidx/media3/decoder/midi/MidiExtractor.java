// Stand-in for the media library's MIDI extractor.
package androidx.media3.decoder.midi;

import extractors.MediaExtractor;

public final class MidiExtractor implements MediaExtractor {
    public MidiExtractor() {
    }
}
