/*
 * get returns null when a key has no entry, so callers treat null as a miss; the factory builds a
 * store whenever it is asked.
 */
package unnamed;

import androidx.annotation.Nullable;

/** The engine's disk cache: bytes by key. */
public interface DiskCacheStore {
  @Nullable
  byte[] get(CacheKey key);

  void put(CacheKey key, byte[] data);

  void clear();

  interface Factory {
    /** Returns the store, or null when there is none; the engine then uses an empty one. */
    @Nullable
    DiskCacheStore build();
  }
}
