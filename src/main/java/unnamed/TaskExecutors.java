/*
 * IMMEDIATE runs a listener synchronously on whichever thread completes the task or adds it.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {
    private TaskExecutors() {}

    /** Runs each command at once on the calling thread. */
    public static final Executor IMMEDIATE = Runnable::run;
}
