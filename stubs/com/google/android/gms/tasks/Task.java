// Stand-in for the services task library: a task that holds its result.
package com.google.android.gms.tasks;

public class Task {
    Object result;

    /**
     * Gives null before any result is set, where the library's Task throws IllegalStateException.
     */
    public Object getResult() {
        return result;
    }
}
