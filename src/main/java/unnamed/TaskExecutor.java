/*
 * A fixed-size pool: core and maximum sizes are equal and the queue is unbounded, so no more than
 * threads workers ever run, and all of them share one name.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The engine's worker threads. Waiting jobs run by priority, then in the order they were made, so
 * what it runs must be Comparable (the decode jobs are). Idle threads end after ten seconds.
 */
public class TaskExecutor extends ThreadPoolExecutor {
  public TaskExecutor(String name, int threads) {
    super(
        threads,
        threads,
        10,
        TimeUnit.SECONDS,
        new PriorityBlockingQueue<Runnable>(),
        runnable -> new Thread(runnable, name));
    // Without this, the keep-alive of ten seconds would apply to no thread, since every thread
    // here is a core thread.
    allowCoreThreadTimeOut(true);
  }
}
