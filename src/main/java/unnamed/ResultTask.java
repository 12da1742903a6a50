/*
 * Completion is set once under the lock. Every queued listener action then runs on the completing
 * thread, and each action checks the final state to decide whether to hand its listener to its
 * executor. A listener added after completion has its action run at once on the adding thread.
 * getResult throws until completion, and also after a cancel or a failure.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A {@link Task} completed from outside: {@link #setResult}, {@link #setException} or
 * {@link #cancel}, once.
 *
 * @param <A> the type of the result
 */
public class ResultTask<A> implements Task {
    /**
     * Actions queued until completion, then cleared once they have run.
     */
    private final List<Runnable> onComplete = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private A result;
    private Exception exception;

    /**
     * A null result still counts as success.
     */
    public void setResult(A value) {
        complete(value, null, false);
    }

    public void setException(Exception e) {
        complete(null, e, false);
    }

    public void cancel() {
        complete(null, null, true);
    }

    @Override
    public synchronized A getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Override
    public void addSuccessListener(Executor executor, CompletableTask listener) {
        whenComplete(() -> {
            // Success means neither cancelled nor failed, so a success listener never fires after
            // cancel or setException.
            if (!canceled && exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
    }

    @Override
    public void addFailureListener(Executor executor, CompletableTask listener) {
        whenComplete(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
    }

    @Override
    public void addCancelListener(Executor executor, CompletableTask listener) {
        whenComplete(() -> {
            if (canceled) {
                executor.execute(listener::onCancel);
            }
        });
    }

    private void whenComplete(Runnable action) {
        synchronized (this) {
            // Checked under the lock, so each action is either queued before complete drains the
            // list or run here. It never runs both ways and is never lost.
            if (!complete) {
                onComplete.add(action);
                return;
            }
        }
        action.run();
    }

    private void complete(A value, Exception e, boolean cancel) {
        synchronized (this) {
            if (complete) {
                // A second completion of any kind throws. For example, cancel after setResult
                // fails.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
        }
        // Only this call reaches here, and whenComplete no longer adds once complete is set.
        for (Runnable action : onComplete) {
            // Each action only reads the final state and posts to its executor, so the listeners
            // themselves run on their executors.
            action.run();
        }
        onComplete.clear();
    }
}
