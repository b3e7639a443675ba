// Stand-in for the media library's FLAC module: available only when its native library loads (none ships here).
package androidx.media3.decoder.flac;

public final class FlacLibrary {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("flacJNI");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    public static boolean isAvailable() {
        return loaded;
    }
}
