// Stand-in for the billing library's helper: reads the response code an Intent carries, and logs.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class zze {
    // The billing response code.
    public final int a;

    private zze(int a) {
        this.a = a;
    }

    /**
     * The response code that the Intent carries; 6 (error) when it carries none.
     */
    public static zze zzf(Intent intent, String tag) {
        return new zze(intent == null ? 6 : intent.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void zzl(String tag, String msg) {
        Log.w(tag, msg);
    }
}
