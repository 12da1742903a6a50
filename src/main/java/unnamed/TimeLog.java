/*
 * Wraps Glide's LogTime; elapsedMillis expects a start value taken from now, not wall-clock time.
 */
package unnamed;

import com.bumptech.glide.util.LogTime;

/** Timestamps for the engine's log lines. */
public final class TimeLog {
  private TimeLog() {}

  public static long now() {
    return LogTime.getLogTime();
  }

  public static double elapsedMillis(long startTime) {
    return LogTime.getElapsedMillis(startTime);
  }
}
