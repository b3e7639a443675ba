/*
 * Hands out one shared executor that runs tasks inline, so work finishes before execute returns.
 */
package executorpool;

import java.util.concurrent.Executor;

public final class ExecutorPool {
    // Runs each task on the calling thread.
    private static final Executor DIRECT = Runnable::run;

    public static Executor defaultExecutor() {
        return DIRECT;
    }
}
