/*
 * Guards against re-entrant recycling with one flag, kept under the instance lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Recycles resources. One asked for while another is being recycled, or with forceNextFrame set,
 * is recycled on the main thread's next turn, which breaks recycle loops between resources.
 */
public class ResourceRecycleQueue {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean isRecycling;

  public synchronized void recycle(LoadedResource<?> resource, boolean forceNextFrame) {
    // If recycling A recycles B through this queue on the same thread, the lock is re-entrant and
    // B sees isRecycling set. B is then posted to the main thread instead of being recycled inside
    // A's call.
    if (isRecycling || forceNextFrame) {
      handler.post(resource::recycle);
    } else {
      isRecycling = true;
      resource.recycle();
      isRecycling = false;
    }
  }
}
