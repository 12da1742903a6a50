/*
 * The engine's side of a job: it hears of completion or cancellation along with the job's key.
 */
package unnamed;

/** Told when a {@link LoadJob} ends; a failed job completes with a null resource. */
public interface LoadJobListener {
  void onEngineJobComplete(LoadJob<?> engineJob, CacheKey key, CountedResource<?> resource);

  void onEngineJobCancelled(LoadJob<?> engineJob, CacheKey key);
}
