/*
 * Each way of completing has its own listener list; each listener is a CompletableTask run on its
 * executor, so TaskExecutors.IMMEDIATE runs it on the completing thread.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A task that completes once: with a result, with a failure, or canceled. Listeners run on their
 * executor once it has completed in their way; added after completion, they run at once.
 */
public interface Task extends TaskContinuation {
    void addSuccessListener(Executor executor, CompletableTask listener);

    void addFailureListener(Executor executor, CompletableTask listener);

    void addCancelListener(Executor executor, CompletableTask listener);
}
