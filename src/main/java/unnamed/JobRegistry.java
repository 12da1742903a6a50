/*
 * Two plain HashMaps keyed by load key. The job's own cache-only flag picks the map on put and
 * remove; the caller's flag picks it on get. remove first checks that the registered job is the
 * expected one, so a job that finishes after a newer job took its key leaves the newer job
 * registered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The running jobs by key. Cache-only jobs have a map of their own, so a load joins only a job with
 * the same key and the same cache-only flag. Guarded by the engine's lock.
 */
public class JobRegistry {
  private final Map<CacheKey, LoadJob<?>> jobs = new HashMap<>();
  private final Map<CacheKey, LoadJob<?>> onlyCacheJobs = new HashMap<>();

  public LoadJob<?> get(LoadKey key, boolean onlyRetrieveFromCache) {
    return getJobMap(onlyRetrieveFromCache).get(key);
  }

  public void put(LoadKey key, LoadJob<?> job) {
    getJobMap(job.onlyRetrieveFromCache()).put(key, job);
  }

  /** Removes the job only while it is the one registered under the key. */
  public void remove(CacheKey key, LoadJob<?> expected) {
    Map<CacheKey, LoadJob<?>> jobMap = getJobMap(expected.onlyRetrieveFromCache());
    if (expected.equals(jobMap.get(key))) {
      jobMap.remove(key);
    }
  }

  private Map<CacheKey, LoadJob<?>> getJobMap(boolean onlyRetrieveFromCache) {
    return onlyRetrieveFromCache ? onlyCacheJobs : jobs;
  }
}
