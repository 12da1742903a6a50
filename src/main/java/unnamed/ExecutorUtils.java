/*
 * Holds one static call that passes a TaskExecutor to Glide's shutdown helper; the class cannot be
 * instantiated.
 */
package unnamed;

import com.bumptech.glide.util.Executors;

public final class ExecutorUtils {
  private ExecutorUtils() {}

  /** Stops the executor, interrupting its jobs, and waits for them to end. */
  public static void shutdown(TaskExecutor executor) {
    Executors.shutdownAndAwaitTermination(executor);
  }
}
