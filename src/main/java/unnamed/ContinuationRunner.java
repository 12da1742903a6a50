/*
 * Runs a continuation for a CompletableTask and chains that task to the Task the continuation
 * produces. run applies the continuation to sourceTask and records any thrown exception as the
 * task's failure. It sends a null result to onFailure. Otherwise it registers the task as the
 * success, failure and cancel listener on the returned Task.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

public final class ContinuationRunner implements Runnable {
    public final CompletableTask task;
    public final Task sourceTask;

    public ContinuationRunner(
            CompletableTask task,
            Task sourceTask
    ) {
        this.task = task;
        this.sourceTask = sourceTask;
    }

    @Override
    public final void run() {
        Task result;
        try {
            // The cast assumes the continuation yields a Task. Anything else raises
            // ClassCastException, which the general catch records as the failure.
            result = (Task) CompletableTask.continuationOf(task).then(sourceTask);
        } catch (RuntimeExecutionException e) {
            // Unwraps the stored failure to the original Exception. A cause that is not an
            // Exception, or a missing cause, leaves the wrapper itself stored.
            if (e.getCause() instanceof Exception) {
                CompletableTask.resultOf(task).setException(
                        (Exception) e.getCause());
            } else {
                CompletableTask.resultOf(task).setException(e);
            }
            return;
        } catch (Exception e) {
            CompletableTask.resultOf(task).setException(e);
            return;
        }
        // A null continuation result is reported as a NullPointerException failure rather than
        // being dereferenced.
        if (result == null) {
            task.onFailure(new NullPointerException(
                    "Continuation returned null"));
            return;
        }
        Executor immediate = TaskExecutors.IMMEDIATE;
        result.addSuccessListener(immediate, task);
        result.addFailureListener(immediate, task);
        result.addCancelListener(immediate, task);
    }
}
