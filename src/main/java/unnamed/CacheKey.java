/*
 * A single-method contract: each key writes its identifying bytes into a digest that the caller
 * creates and finishes, so two keys that write the same bytes share one disk entry.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Identifies a cached resource. Keys of equal requests are equal (equals and hashCode); the disk
 * cache names a key's entry from what the key adds to a digest.
 */
public interface CacheKey {
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
