// Stand-in for the camera library's logger: writes to android.util.Log.
package android.support.v4.media.session;

import android.util.Log;

public final class a_2 {
    public static void g(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void g0(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
