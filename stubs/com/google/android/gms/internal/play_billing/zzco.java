// Stand-in for a billing library type that the notification source's field b holds.
package com.google.android.gms.internal.play_billing;

public class zzco {
}
