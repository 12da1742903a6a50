package unnamed;

/**
 * A task as a continuation sees it: its result.
 */
public interface TaskContinuation {
    /**
     * Returns the result of the task.
     *
     * @throws IllegalStateException if the task is not complete
     * @throws java.util.concurrent.CancellationException if the task was canceled
     * @throws com.google.android.gms.tasks.RuntimeExecutionException wrapping the failure if the
     *     task failed
     */
    Object getResult();
}
