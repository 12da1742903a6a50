/*
 * Each answer depends on the constant and the data's source. Under AUTOMATIC, remote data is kept
 * as raw data and local data as a decoded resource, so one source is never kept both ways. NONE
 * answers false to all three.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

/** What a load keeps in, and reads from, the disk cache. */
public enum CacheStrategy {
  /** Nothing is read from or written to the disk cache. */
  NONE,
  /** Fetched remote data and images decoded from local data are kept; both are read back. */
  AUTOMATIC;

  public boolean decodeCached() {
    return this == AUTOMATIC;
  }

  public boolean isDataCacheable(DataSource dataSource) {
    return this == AUTOMATIC && dataSource == DataSource.REMOTE;
  }

  public boolean isResourceCacheable(DataSource dataSource) {
    return this == AUTOMATIC && dataSource == DataSource.LOCAL;
  }
}
