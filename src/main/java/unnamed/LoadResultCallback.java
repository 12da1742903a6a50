/*
 * A load ends in one of these two calls, made on the executor the callback registered with. A
 * cancelled job calls neither.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Receives the end of a load. A loaded resource arrives acquired for this callback, which hands it
 * back with {@link LoadEngine#release} when done with it.
 */
public interface LoadResultCallback {
  void onResourceLoaded(
      CountedResource<?> resource, DataSource dataSource, boolean isLoadedFromAlternateCacheKey);

  void onLoadFailed(Exception e);
}
