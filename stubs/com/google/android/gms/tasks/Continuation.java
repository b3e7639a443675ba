// Stand-in for the services task library's continuation.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
