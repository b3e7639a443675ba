// Stand-in for the services task library: sets the result of its task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    /**
     * Overwrites a result that is already set, where the library throws IllegalStateException.
     */
    public void setResult(Object result) {
        task.result = result;
    }

    public Task getTask() {
        return task;
    }
}
