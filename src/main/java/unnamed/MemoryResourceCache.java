/*
 * Weighs each entry of Glide's LruCache by its resource's byte size. Each eviction is passed to
 * the removal listener if one is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.LruCache;

/**
 * The engine's memory cache: the least recently used resources go first once their sizes add up to
 * more than the bound. Each one it drops goes to the removal listener.
 */
public class MemoryResourceCache extends LruCache<CacheKey, LoadedResource<?>> {
  /**
   * Null until setRemovalListener is called, and evictions before then are not reported.
   */
  private RemovalListener listener;

  public MemoryResourceCache(long maxSizeBytes) {
    super(maxSizeBytes);
  }

  public void setRemovalListener(@NonNull RemovalListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getSize(@Nullable LoadedResource<?> item) {
    // A null item takes the base class's default size.
    return item == null ? super.getSize(null) : item.getSize();
  }

  @Override
  protected void onItemEvicted(@NonNull CacheKey key, @Nullable LoadedResource<?> item) {
    // An eviction with a null item is not reported.
    if (listener != null && item != null) {
      listener.onResourceRemoved(item);
    }
  }

  public interface RemovalListener {
    void onResourceRemoved(@NonNull LoadedResource<?> removed);
  }
}
