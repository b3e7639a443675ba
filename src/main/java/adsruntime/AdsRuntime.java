/*
 * Process-wide singleton whose zzcat instance is created eagerly along with the class.
 */
package adsruntime;

import com.google.android.gms.internal.ads.zzcat;

public final class AdsRuntime {
    public static AdsRuntime instance = new AdsRuntime();

    public zzcat errorReporter = new zzcat();
}
