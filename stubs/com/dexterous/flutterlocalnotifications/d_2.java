// Stand-in for the notifications plugin's source object: b holds a billing-library value.
package com.dexterous.flutterlocalnotifications;

public class d_2 {
    public Object b;
}
