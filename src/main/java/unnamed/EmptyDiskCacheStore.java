/*
 * Every get misses, and put and clear do nothing, so nothing written here can ever be read back.
 */
package unnamed;

import androidx.annotation.Nullable;

/** A disk cache that keeps nothing. */
public class EmptyDiskCacheStore implements DiskCacheStore {
  @Nullable
  @Override
  public byte[] get(CacheKey key) {
    return null;
  }

  @Override
  public void put(CacheKey key, byte[] data) {
    // Nothing is kept.
  }

  @Override
  public void clear() {
    // Nothing to clear.
  }
}
