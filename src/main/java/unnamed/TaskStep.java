/*
 * then reads the finished task through getResult, which throws if it failed or was canceled.
 */
package unnamed;

import androidx.annotation.NonNull;

/** A step run on a completed task; what it returns is the step's result. */
public interface TaskStep {
    Object then(@NonNull TaskContinuation continuation) throws Exception;
}
