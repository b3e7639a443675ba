// Stand-in for the ads service's logger and error reporter: writes to android.util.Log, sends nothing.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcat {
    public static void zzh(String msg, Throwable th) {
        Log.e("Ads", msg, th);
    }

    public static void zze(String msg) {
        Log.i("Ads", msg);
    }

    public void zzu(Throwable th, String where) {
        Log.e("Ads", "Error in " + where, th);
    }
}
