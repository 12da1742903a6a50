/*
 * Wraps a LoadedResource and counts its users under the object's lock: acquire adds one, release
 * takes one away, and recycle is allowed only at zero and only once. When the count returns to
 * zero, release calls the listener outside the lock and passes the key, so the owner can cache or
 * recycle the resource. get and getSize forward to the wrapped resource without checking the count
 * or the recycled flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

/**
 * A resource with a count of its users. acquire() may be called on any thread; release() counts
 * down on the main thread (it is posted there from other threads), and the last release hands the
 * resource to its listener.
 */
public class CountedResource<Z> implements LoadedResource<Z> {
  private final LoadedResource<Z> resource;
  private final boolean isCacheable;
  private final boolean isRecyclable;
  private final CacheKey key;
  private final ResourceListener listener;
  private int acquired;
  private boolean isRecycled;

  public CountedResource(
      LoadedResource<Z> toWrap,
      boolean isMemoryCacheable,
      boolean isRecyclable,
      CacheKey key,
      ResourceListener listener) {
    this.resource = Preconditions.checkNotNull(toWrap);
    this.isCacheable = isMemoryCacheable;
    this.isRecyclable = isRecyclable;
    this.key = key;
    this.listener = Preconditions.checkNotNull(listener);
  }

  public boolean isCacheable() {
    return isCacheable;
  }

  LoadedResource<Z> getResource() {
    return resource;
  }

  @NonNull
  @Override
  public Z get() {
    return resource.get();
  }

  @Override
  public int getSize() {
    return resource.getSize();
  }

  @Override
  public synchronized void recycle() {
    if (acquired > 0) {
      throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
    }
    if (isRecycled) {
      throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
    }
    isRecycled = true;
    // A resource built with isRecyclable false is only marked as recycled; the wrapped resource is
    // left untouched.
    if (isRecyclable) {
      resource.recycle();
    }
  }

  public synchronized void acquire() {
    if (isRecycled) {
      throw new IllegalStateException("Cannot acquire a recycled resource");
    }
    ++acquired;
  }

  public void release() {
    if (!Util.isOnMainThread()) {
      // Posting keeps every count change and listener call on the main thread; the posting call
      // returns before the count drops.
      Util.postOnUiThread(this::release);
      return;
    }
    synchronized (this) {
      if (acquired <= 0) {
        throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
      }
      // Only the drop to zero goes on: two acquires followed by one release leave a count of 1 and
      // return here.
      if (--acquired > 0) {
        return;
      }
    }
    // Called outside the lock, so the listener can call back into this object without blocking.
    listener.onResourceReady(key, this);
  }

  public interface ResourceListener {
    /** The resource's last user released it. */
    void onResourceReady(CacheKey key, CountedResource<?> resource);
  }
}
