/*
 * Pairs a continuation with the ResultTask it feeds. The three callbacks pass an outcome straight
 * to that task, and the static accessors hand out the two parts to the code that wires the
 * continuation to its source task. The class keeps no outcome of its own, so each call reaches the
 * pending task.
 */
package unnamed;

/**
 * Listens on the task a continuation returned and completes the pending task with its outcome:
 * its result, its failure or its cancellation.
 */
public class CompletableTask {
    private final TaskStep continuation;
    private final ResultTask<Object> pending;

    public CompletableTask(TaskStep continuation, ResultTask<Object> pending) {
        this.continuation = continuation;
        this.pending = pending;
    }

    /** The continuation to run on the source task. */
    public static TaskStep continuationOf(CompletableTask task) {
        return task.continuation;
    }

    /** The task that receives the outcome. */
    public static ResultTask<Object> resultOf(CompletableTask task) {
        return task.pending;
    }

    public void onSuccess(Object result) {
        pending.setResult(result);
    }

    public void onFailure(Exception e) {
        pending.setException(e);
    }

    public void onCancel() {
        pending.cancel();
    }
}
