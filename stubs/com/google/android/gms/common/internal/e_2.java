// Stand-in for the services library's value callback.
package com.google.android.gms.common.internal;

public interface e_2 {
    void onValue(Object value);
}
