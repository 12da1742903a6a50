package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The resources in use, by key, held weakly. When one is collected without its last release, a
 * background thread takes it out; if retention is allowed, the resource it wrapped goes to the
 * listener (so into the memory cache) instead of being lost.
 */
public class ActiveResourceTracker {
  private final boolean isActiveResourceRetentionAllowed;
  private final Map<CacheKey, ResourceWeakReference> activeEngineResources = new HashMap<>();
  private final ReferenceQueue<CountedResource<?>> resourceReferenceQueue = new ReferenceQueue<>();
  private final Thread cleaner = new Thread(this::cleanReferenceQueue, "image-active-resources");
  private CountedResource.ResourceListener listener;
  private volatile boolean isShutdown;

  public ActiveResourceTracker(boolean isActiveResourceRetentionAllowed) {
    this.isActiveResourceRetentionAllowed = isActiveResourceRetentionAllowed;
    cleaner.setDaemon(true);
    cleaner.start();
  }

  public synchronized void setListener(CountedResource.ResourceListener listener) {
    this.listener = listener;
  }

  public synchronized void activate(CacheKey key, CountedResource<?> resource) {
    ResourceWeakReference removed =
        activeEngineResources.put(
            key,
            new ResourceWeakReference(
                key, resource, resourceReferenceQueue, isActiveResourceRetentionAllowed));
    if (removed != null) {
      removed.reset();
    }
  }

  public synchronized void deactivate(CacheKey key) {
    ResourceWeakReference removed = activeEngineResources.remove(key);
    if (removed != null) {
      removed.reset();
    }
  }

  @Nullable
  public synchronized CountedResource<?> get(CacheKey key) {
    ResourceWeakReference activeRef = activeEngineResources.get(key);
    if (activeRef == null) {
      return null;
    }
    CountedResource<?> active = activeRef.get();
    if (active == null) {
      cleanupActiveReference(activeRef);
    }
    return active;
  }

  public void shutdown() {
    isShutdown = true;
    cleaner.interrupt();
  }

  private void cleanReferenceQueue() {
    while (!isShutdown) {
      try {
        cleanupActiveReference((ResourceWeakReference) resourceReferenceQueue.remove());
      } catch (InterruptedException e) {
        // shutdown() interrupts the wait; the loop then ends.
      }
    }
  }

  private void cleanupActiveReference(ResourceWeakReference ref) {
    CountedResource.ResourceListener listener;
    LoadedResource<?> resource;
    synchronized (this) {
      if (activeEngineResources.get(ref.key) == ref) {
        activeEngineResources.remove(ref.key);
      }
      resource = ref.resource;
      if (!ref.isCacheable || resource == null) {
        return;
      }
      listener = this.listener;
    }
    CountedResource<?> newResource =
        new CountedResource<>(
            resource, /*isMemoryCacheable=*/ true, /*isRecyclable=*/ false, ref.key, listener);
    listener.onResourceReady(ref.key, newResource);
  }

  private static final class ResourceWeakReference extends WeakReference<CountedResource<?>> {
    final CacheKey key;
    final boolean isCacheable;
    @Nullable LoadedResource<?> resource;

    ResourceWeakReference(
        CacheKey key,
        CountedResource<?> referent,
        ReferenceQueue<? super CountedResource<?>> queue,
        boolean isActiveResourceRetentionAllowed) {
      super(referent, queue);
      this.key = key;
      this.isCacheable = referent.isCacheable();
      this.resource =
          isCacheable && isActiveResourceRetentionAllowed ? referent.getResource() : null;
    }

    void reset() {
      resource = null;
      clear();
    }
  }
}
