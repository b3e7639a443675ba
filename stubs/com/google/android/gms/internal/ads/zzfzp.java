// Stand-in for the ads service's future callback.
package com.google.android.gms.internal.ads;

public interface zzfzp {
    void zza(Throwable error);

    void zzb(Object result);
}
