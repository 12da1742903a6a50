/*
 * Coordinates one decode for a key. init sets the per-request flags, start picks an executor, and
 * callbacks register and may cancel. The DecodeJob then reports back through onResourceReady,
 * onLoadFailed or reschedule. On success the resource is wrapped in a CountedResource; the engine
 * listener hears of it first, and then every callback gets its own acquired reference on its own
 * executor. Fields are guarded by the job's monitor, but the listener is called outside it. After
 * any end, release clears the state and returns the job to the pool, so init must run again before
 * the job is reused.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DecodeJob;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs one key's {@link DecodeJob} and hands its end to the engine and to every callback, each on
 * its own executor. The job goes back to its pool when it has ended.
 */
public class LoadJob<R> implements DecodeJob.Callback<R>, FactoryPools.Poolable {
  private final TaskExecutor diskCacheExecutor;
  private final TaskExecutor sourceExecutor;
  private final TaskExecutor sourceUnlimitedExecutor;
  private final TaskExecutor animationExecutor;
  private final LoadJobListener listener;
  private final CountedResource.ResourceListener resourceListener;
  private final Pools.Pool<LoadJob<?>> pool;
  private final StateVerifier stateVerifier = StateVerifier.newInstance();
  /**
   * Insertion-ordered, so callbacks are told in the order they were added. Adding the same
   * callback again replaces its executor.
   */
  private final Map<LoadResultCallback, Executor> callbacks = new LinkedHashMap<>();

  private CacheKey key;
  private boolean isCacheable;
  private boolean useUnlimitedSourceGeneratorPool;
  private boolean useAnimationPool;
  private boolean onlyRetrieveFromCache;
  /** Set while the decode job runs; it then goes back to its own pool. */
  private DecodeJob<R> decodeJob;
  /**
   * Set by removeCallback. An end that arrives after this only frees state and notifies nobody.
   */
  private boolean isCancelled;

  public LoadJob(
      TaskExecutor diskCacheExecutor,
      TaskExecutor sourceExecutor,
      TaskExecutor sourceUnlimitedExecutor,
      TaskExecutor animationExecutor,
      LoadJobListener listener,
      CountedResource.ResourceListener resourceListener,
      Pools.Pool<LoadJob<?>> pool) {
    this.diskCacheExecutor = diskCacheExecutor;
    this.sourceExecutor = sourceExecutor;
    this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
    this.animationExecutor = animationExecutor;
    this.listener = listener;
    this.resourceListener = resourceListener;
    this.pool = pool;
  }

  synchronized LoadJob<R> init(
      CacheKey key,
      boolean isCacheable,
      boolean useUnlimitedSourceGeneratorPool,
      boolean useAnimationPool,
      boolean onlyRetrieveFromCache) {
    this.key = key;
    this.isCacheable = isCacheable;
    this.useUnlimitedSourceGeneratorPool = useUnlimitedSourceGeneratorPool;
    this.useAnimationPool = useAnimationPool;
    this.onlyRetrieveFromCache = onlyRetrieveFromCache;
    return this;
  }

  synchronized boolean onlyRetrieveFromCache() {
    return onlyRetrieveFromCache;
  }

  /** Starts on the disk-cache executor when the job looks in the disk cache first. */
  public synchronized void start(DecodeJob<R> decodeJob) {
    this.decodeJob = decodeJob;
    // A job that will decode from cache goes to diskCacheExecutor. Otherwise
    // getActiveSourceExecutor picks the unlimited pool, then the animation pool, then the plain
    // source pool.
    TaskExecutor executor =
        decodeJob.willDecodeFromCache() ? diskCacheExecutor : getActiveSourceExecutor();
    executor.execute(decodeJob);
  }

  public synchronized void addCallback(LoadResultCallback cb, Executor callbackExecutor) {
    callbacks.put(cb, callbackExecutor);
  }

  /** Removing the last callback of a running job cancels it. */
  public synchronized void removeCallback(LoadResultCallback cb) {
    // Cancels only when the callback was present, it was the last one, and a decode is still
    // running. Removing an unknown callback, or one of several, does nothing.
    if (callbacks.remove(cb) == null || !callbacks.isEmpty() || decodeJob == null) {
      return;
    }
    isCancelled = true;
    decodeJob.cancel();
    listener.onEngineJobCancelled(this, key);
  }

  @Override
  public void onResourceReady(LoadedResource<R> resource, DataSource dataSource) {
    CountedResource<R> engineResource;
    synchronized (this) {
      // The decode job has ended either way, so removeCallback can no longer cancel it.
      decodeJob = null;
      if (isCancelled) {
        // Nobody will receive the resource, so it is freed here.
        resource.recycle();
        release();
        return;
      }
      engineResource = new CountedResource<>(resource, isCacheable, true, key, resourceListener);
      // This job's own reference, so that no callback's release frees it before all have theirs.
      engineResource.acquire();
    }
    // Runs before any callback is scheduled, so the engine learns of the result first.
    listener.onEngineJobComplete(this, key, engineResource);
    synchronized (this) {
      for (Map.Entry<LoadResultCallback, Executor> entry : callbacks.entrySet()) {
        LoadResultCallback cb = entry.getKey();
        // One acquire per callback, each balanced by that callback's own release. With two
        // callbacks, the job and the callbacks hold three references before the job's release
        // below.
        engineResource.acquire();
        entry.getValue().execute(() -> cb.onResourceLoaded(engineResource, dataSource, false));
      }
      // Returns the job to the pool while still holding the lock. Each scheduled lambda has
      // already captured engineResource and its callback.
      release();
    }
    // Drops the job's own reference taken earlier, leaving only the callbacks' references.
    engineResource.release();
  }

  @Override
  public void onLoadFailed(Exception e) {
    synchronized (this) {
      decodeJob = null;
      if (isCancelled) {
        release();
        return;
      }
    }
    // A null resource tells the engine that the load failed.
    listener.onEngineJobComplete(this, key, null);
    synchronized (this) {
      for (Map.Entry<LoadResultCallback, Executor> entry : callbacks.entrySet()) {
        LoadResultCallback cb = entry.getKey();
        entry.getValue().execute(() -> cb.onLoadFailed(e));
      }
      release();
    }
  }

  /** The decode job found nothing in the disk cache and goes on to the source. */
  @Override
  public void reschedule(DecodeJob<?> job) {
    // Not synchronized: it reads only the flags set in init.
    getActiveSourceExecutor().execute(job);
  }

  @NonNull
  @Override
  public StateVerifier getVerifier() {
    return stateVerifier;
  }

  private TaskExecutor getActiveSourceExecutor() {
    // When both flags are set, the unlimited pool wins over the animation pool.
    return useUnlimitedSourceGeneratorPool
        ? sourceUnlimitedExecutor
        : (useAnimationPool ? animationExecutor : sourceExecutor);
  }

  /**
   * Called with the lock held. Once pool.release returns, another thread may init this job, so
   * nothing may touch it afterwards. The boolean flags are left as they are and are overwritten by
   * the next init.
   */
  private void release() {
    callbacks.clear();
    key = null;
    decodeJob = null;
    isCancelled = false;
    pool.release(this);
  }
}
