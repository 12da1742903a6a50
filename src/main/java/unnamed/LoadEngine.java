/*
 * Serves resource requests from memory when it can, and otherwise from background jobs. It moves
 * finished resources between an active tracker, a memory cache and a recycler. load builds a key,
 * then, holding the engine's monitor, checks active resources, then the memory cache. On a miss it
 * joins a running job for that key or builds and starts a pooled engine job and decode job. Jobs
 * report back through onEngineJobComplete or onEngineJobCancelled, which drop them from the
 * registry. Released resources return through onResourceReady, and evicted ones go to the recycler
 * through onResourceRemoved. The disk cache store is built lazily on first use.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DecodeJob;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Responsible for starting loads and managing active and cached resources.
 */
public class LoadEngine
    implements LoadJobListener, MemoryResourceCache.RemovalListener, CountedResource.ResourceListener {
  private static final String TAG = "Engine";
  /**
   * Evaluated once at class initialization, so changing the log level at runtime has no effect on
   * this engine until the class is loaded again.
   */
  private static final boolean VERBOSE_IS_LOGGABLE = Log.isLoggable(TAG, Log.VERBOSE);
  /**
   * Capacity used for both the decode job pool and the engine job pool.
   */
  private static final int POOL_SIZE = 150;

  private final LoadKeyFactory keyFactory;
  private final MemoryResourceCache memoryCache;
  private final DecodeJobFactory decodeJobFactory;
  private final ActiveResourceTracker activeResources;
  private final EngineJobFactory engineJobFactory;
  private final JobRegistry jobs;
  private final DiskCacheProvider diskCacheProvider;
  private final ResourceRecycleQueue resourceRecycler;

  public LoadEngine(
      MemoryResourceCache memoryCache,
      DiskCacheStore.Factory diskCacheFactory,
      TaskExecutor diskCacheExecutor,
      TaskExecutor sourceExecutor,
      TaskExecutor sourceUnlimitedExecutor,
      TaskExecutor animationExecutor,
      boolean isActiveResourceRetentionAllowed) {
    // Passing null for every optional collaborator makes the full constructor build its defaults.
    this(
        memoryCache,
        diskCacheFactory,
        diskCacheExecutor,
        sourceExecutor,
        sourceUnlimitedExecutor,
        animationExecutor,
        /*jobs=*/ null,
        /*keyFactory=*/ null,
        /*activeResources=*/ null,
        /*engineJobFactory=*/ null,
        /*decodeJobFactory=*/ null,
        /*resourceRecycler=*/ null,
        isActiveResourceRetentionAllowed);
  }

  @VisibleForTesting
  public LoadEngine(
      MemoryResourceCache memoryCache,
      DiskCacheStore.Factory diskCacheFactory,
      TaskExecutor diskCacheExecutor,
      TaskExecutor sourceExecutor,
      TaskExecutor sourceUnlimitedExecutor,
      TaskExecutor animationExecutor,
      JobRegistry jobs,
      LoadKeyFactory keyFactory,
      ActiveResourceTracker activeResources,
      EngineJobFactory engineJobFactory,
      DecodeJobFactory decodeJobFactory,
      ResourceRecycleQueue resourceRecycler,
      boolean isActiveResourceRetentionAllowed) {
    // Dependency order matters here: diskCacheProvider must exist before the default
    // DecodeJobFactory is built from it below.
    this.memoryCache = memoryCache;
    this.diskCacheProvider = new DiskCacheProvider(diskCacheFactory);

    if (activeResources == null) {
      activeResources = new ActiveResourceTracker(isActiveResourceRetentionAllowed);
    }
    this.activeResources = activeResources;
    // The listener is set even on an injected tracker, so released active resources always come
    // back to onResourceReady.
    activeResources.setListener(this);

    if (keyFactory == null) {
      keyFactory = new LoadKeyFactory();
    }
    this.keyFactory = keyFactory;

    if (jobs == null) {
      jobs = new JobRegistry();
    }
    this.jobs = jobs;

    if (engineJobFactory == null) {
      // The engine is passed twice, as the job listener and as the resource listener, so job
      // completion and resource release both call back into this class.
      engineJobFactory =
          new EngineJobFactory(
              diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, this,
              this);
    }
    this.engineJobFactory = engineJobFactory;

    if (decodeJobFactory == null) {
      decodeJobFactory = new DecodeJobFactory(diskCacheProvider);
    }
    this.decodeJobFactory = decodeJobFactory;

    if (resourceRecycler == null) {
      resourceRecycler = new ResourceRecycleQueue();
    }
    this.resourceRecycler = resourceRecycler;

    // Registered last so that memory cache evictions reach onResourceRemoved and are recycled.
    memoryCache.setRemovalListener(this);
  }

  public <R> LoadStatus load(
      LoadContext glideContext,
      Object model,
      CacheKey signature,
      int width,
      int height,
      Class<?> resourceClass,
      Class<R> transcodeClass,
      Priority priority,
      CacheStrategy diskCacheStrategy,
      Map<Class<?>, ResourceTransformation<?>> transformations,
      boolean isTransformationRequired,
      boolean isScaleOnlyOrNoTransform,
      LoadOptions options,
      boolean isMemoryCacheable,
      boolean useUnlimitedSourceExecutorPool,
      boolean useAnimationPool,
      boolean onlyRetrieveFromCache,
      LoadResultCallback cb,
      Executor callbackExecutor) {
    // startTime is used only for verbose log timings, so 0 is harmless when logging is off.
    long startTime = VERBOSE_IS_LOGGABLE ? TimeLog.now() : 0;

    // Priority, disk cache strategy and executor choices are not part of the key, so two requests
    // that differ only in those share a key and can join the same job.
    LoadKey key =
        keyFactory.buildKey(
            model,
            signature,
            width,
            height,
            transformations,
            resourceClass,
            transcodeClass,
            options);

    CountedResource<?> active;
    // The lookup and the start-or-join decision share one lock, so two threads asking for the same
    // key cannot both miss and start duplicate jobs.
    synchronized (this) {
      active = loadFromActiveOrCache(key, isMemoryCacheable, startTime);

      if (active == null) {
        return startJob(
            glideContext,
            model,
            signature,
            width,
            height,
            resourceClass,
            transcodeClass,
            priority,
            diskCacheStrategy,
            transformations,
            isTransformationRequired,
            isScaleOnlyOrNoTransform,
            options,
            isMemoryCacheable,
            useUnlimitedSourceExecutorPool,
            useAnimationPool,
            onlyRetrieveFromCache,
            cb,
            callbackExecutor,
            key,
            startTime);
      }
    }

    // Called outside the lock on a memory hit. The resource was already acquired for this caller,
    // who must release it. The null return means there is no job to cancel.
    cb.onResourceLoaded(active, DataSource.MEMORY_CACHE, false);
    return null;
  }

  // jobs, onlyRetrieveFromCache返回要执行的 enginejob, 还是已存在ejob
  // Must be called in lock.
  private <R> LoadStatus startJob(
      LoadContext glideContext,
      Object model,
      CacheKey signature,
      int width,
      int height,
      Class<?> resourceClass,
      Class<R> transcodeClass,
      Priority priority,
      CacheStrategy diskCacheStrategy,
      Map<Class<?>, ResourceTransformation<?>> transformations,
      boolean isTransformationRequired,
      boolean isScaleOnlyOrNoTransform,
      LoadOptions options,
      boolean isMemoryCacheable,
      boolean useUnlimitedSourceExecutorPool,
      boolean useAnimationPool,
      boolean onlyRetrieveFromCache,
      LoadResultCallback cb,
      Executor callbackExecutor,
      LoadKey key,
      long startTime) {

    // The onlyRetrieveFromCache flag is part of the lookup, so a cache-only request is matched
    // only through the registry's handling of that flag.
    LoadJob<?> previous = jobs.get(key, onlyRetrieveFromCache);
    // previous 相同key 正在加载资源
    if (previous != null) {
      // 添加回调
      previous.addCallback(cb, callbackExecutor);
      if (VERBOSE_IS_LOGGABLE) {
        logWithTimestamp("Added to existing load", startTime, key);
      }
      // The returned status cancels only this caller's callback, not the shared job.
      return new LoadStatus(cb, previous);
    }

    LoadJob<R> engineJob =
        engineJobFactory.build(
            key,
            isMemoryCacheable,
            useUnlimitedSourceExecutorPool,
            useAnimationPool,
            onlyRetrieveFromCache);

    // The engine job is passed as the decode job's callback, so decode results flow back into the
    // job that owns the callbacks.
    DecodeJob<R> decodeJob =
        decodeJobFactory.build(
            glideContext,
            model,
            key,
            signature,
            width,
            height,
            resourceClass,
            transcodeClass,
            priority,
            diskCacheStrategy,
            transformations,
            isTransformationRequired,
            isScaleOnlyOrNoTransform,
            onlyRetrieveFromCache,
            options,
            engineJob);

    // 保存 key, EnginJob对象
    jobs.put(key, engineJob);

    // 添加回调
    engineJob.addCallback(cb, callbackExecutor);
    // 开始加载
    engineJob.start(decodeJob);

    if (VERBOSE_IS_LOGGABLE) {
      logWithTimestamp("Started new load", startTime, key);
    }
    return new LoadStatus(cb, engineJob);
  }

  /**
   * Elapsed time is measured from the startTime captured in load, so the figure includes key
   * building and lock waiting.
   */
  private static void logWithTimestamp(String message, long startTime, CacheKey key) {
    Log.v(TAG, message + " in " + TimeLog.elapsedMillis(startTime) + "ms, key: " + key);
  }

  @Nullable
  private CountedResource<?> loadFromActiveOrCache(
      LoadKey key, boolean isMemoryCacheable, long startTime) {
    // Non-cacheable requests skip both the active and memory lookups and always go to the job
    // path.
    if (!isMemoryCacheable) {
      return null;
    }
    // Active resources are checked before the memory cache because a resource in use has been
    // removed from the memory cache.
    CountedResource<?> active = activeResource(key);
    if (active != null) {
      if (VERBOSE_IS_LOGGABLE) {
        logWithTimestamp("Loaded resource from active resources", startTime, key);
      }
      return active;
    }

    CountedResource<?> cached = loadFromCache(key);
    if (cached != null) {
      if (VERBOSE_IS_LOGGABLE) {
        logWithTimestamp("Loaded resource from cache", startTime, key);
      }
      return cached;
    }

    return null;
  }

  @Nullable
  private CountedResource<?> activeResource(CacheKey key) {
    // A hit is acquired before it is returned, so the caller holds one reference and the resource
    // cannot be released back to the cache in between.
    CountedResource<?> cached = activeResources.get(key);
    if (cached != null) {
      cached.acquire();
    }

    return cached;
  }

  private CountedResource<?> loadFromCache(CacheKey key) {
    // The lookup removes the entry from the memory cache. Together with the activation below, this
    // means a resource sits in the active set or the memory cache, not both.
    CountedResource<?> cached = getEngineResource(key);
    if (cached != null) {
      cached.acquire();
      // 放入活动资源
      activeResources.activate(key, cached);
    }
    return cached;
  }

  private CountedResource<?> getEngineResource(CacheKey key) {
    LoadedResource<?> cached = memoryCache.remove(key);
    final CountedResource<?> result;
    if (cached == null) {
      result = null;
    } else if (cached instanceof CountedResource) {
      // Save an object allocation if we've cached a CountedResource.
      result = (CountedResource<?>) cached;
    } else {
      // A plain cached resource is wrapped with this engine as its listener, so its later release
      // still reaches onResourceReady.
      result = new CountedResource<>(cached, true, true, key, this);
    }
    return result;
  }

  @Override
  public void onResourceReady(CacheKey key, CountedResource<?> resource) {
    // Runs when an active resource is released. It leaves the active set, then either goes back
    // into the memory cache for reuse or is recycled when not cacheable.
    activeResources.deactivate(key);
    if (resource.isCacheable()) {
      memoryCache.put(key, resource);
    } else {
      resourceRecycler.recycle(resource, false);
    }
  }

  @Override
  public void onResourceRemoved(@NonNull final LoadedResource<?> resource) {
    // An eviction from the memory cache hands the resource straight to the recycler.
    resourceRecycler.recycle(resource, true);
  }

  @Override
  public synchronized void onEngineJobComplete(
      LoadJob<?> engineJob, CacheKey key, CountedResource<?> resource) {
    // A failed load may report a null resource. Only non-null cacheable results become active, so
    // later requests for the key hit memory.
    if (resource != null && resource.isCacheable()) {
      activeResources.activate(key, resource);
    }

    // Passing the job lets the registry remove the entry only if it still maps to this job.
    jobs.remove(key, engineJob);
  }

  @Override
  public synchronized void onEngineJobCancelled(LoadJob<?> engineJob, CacheKey key) {
    jobs.remove(key, engineJob);
  }

  public void release(LoadedResource<?> resource) {
    // Only counted resources track acquisitions, so anything else is rejected with
    // IllegalArgumentException.
    if (resource instanceof CountedResource) {
      ((CountedResource<?>) resource).release();
    } else {
      throw new IllegalArgumentException("Cannot release anything but an EngineResource");
    }
  }

  @VisibleForTesting
  public void shutdown() {
    // The executors are shut down first so no job keeps using the disk cache or the active set
    // while they are cleared.
    engineJobFactory.releaseExecutors();
    diskCacheProvider.clearDiskCache();
    activeResources.shutdown();
  }

  public void clearDiskCache() {
    // Goes through getDiskCache(), so unlike DiskCacheProvider.clearDiskCache this builds the store
    // if it does not exist yet.
    diskCacheProvider.getDiskCache().clear();
  }

  /**
   * A non-static inner class, so cancel can lock the owning engine, the same monitor used by load
   * and the job callbacks.
   */
  public class LoadStatus {
    private final LoadResultCallback callback;
    private final LoadJob<?> engineJob;

    public LoadStatus(LoadResultCallback callback, LoadJob<?> engineJob) {
      this.callback = callback;
      this.engineJob = engineJob;
    }

    public void cancel() {
      synchronized (LoadEngine.this) {
        // Removing the callback under the engine lock keeps it consistent with startJob adding
        // callbacks under that lock.
        engineJob.removeCallback(callback);
      }
    }
  }

  public static class DiskCacheProvider implements DecodeJob.DiskCacheProvider {
    private final DiskCacheStore.Factory factory;
    /**
     * volatile because getDiskCache() reads it outside the lock in a double-checked build.
     */
    private volatile DiskCacheStore diskCache;

    public DiskCacheProvider(DiskCacheStore.Factory factory) {
      this.factory = factory;
    }

    @VisibleForTesting
    public synchronized void clearDiskCache() {
      // If the store was never built, this returns without creating one, so clearing before first
      // use costs nothing.
      if (diskCache == null) {
        return;
      }
      diskCache.clear();
    }

    @Override
    public DiskCacheStore getDiskCache() {
      // After the store is built, reads take this unlocked path; the second check inside the lock
      // stops two threads from both building it.
      if (diskCache == null) {
        synchronized (this) {
          if (diskCache == null) {
            diskCache = factory.build();
          }
          // Fall back to an empty store when the factory yields none.
          if (diskCache == null) {
            diskCache = new EmptyDiskCacheStore();
          }
        }
      }
      return diskCache;
    }
  }

  @VisibleForTesting
  public static class DecodeJobFactory {
    public final DecodeJob.DiskCacheProvider diskCacheProvider;
    /**
     * The anonymous factory reads diskCacheProvider only when the pool is empty at acquire time,
     * after the constructor has assigned the field.
     */
    public final Pools.Pool<DecodeJob<?>> jobPool =
        ObjectPools.threadSafe(POOL_SIZE, new ObjectPools.Factory<DecodeJob<?>>() {
          @Override
          public DecodeJob<?> create() {
            return new DecodeJob<>(diskCacheProvider, jobPool);
          }
        });
    /**
     * Each build takes the current value and then increments it; past Integer.MAX_VALUE it wraps
     * to negative values.
     */
    private int nextId;

    public DecodeJobFactory(DecodeJob.DiskCacheProvider diskCacheProvider) {
      this.diskCacheProvider = diskCacheProvider;
    }

    @SuppressWarnings("unchecked")
    public <R> DecodeJob<R> build(
        LoadContext glideContext,
        Object model,
        LoadKey loadKey,
        CacheKey signature,
        int width,
        int height,
        Class<?> resourceClass,
        Class<R> transcodeClass,
        Priority priority,
        CacheStrategy diskCacheStrategy,
        Map<Class<?>, ResourceTransformation<?>> transformations,
        boolean isTransformationRequired,
        boolean isTransformationAlwaysApplied,
        boolean onlyRetrieveFromCache,
        LoadOptions options,
        DecodeJob.Callback<R> callback) {
      // The pool's factory creates a new job when none is free, so the null check guards against a
      // pool that yields nothing.
      DecodeJob<R> result = (DecodeJob<R>) NullChecks.checkNotNull(jobPool.acquire());
      return result.init(
          glideContext,
          model,
          loadKey,
          signature,
          width,
          height,
          resourceClass,
          transcodeClass,
          priority,
          diskCacheStrategy,
          transformations,
          isTransformationRequired,
          isTransformationAlwaysApplied,
          onlyRetrieveFromCache,
          options,
          callback,
          nextId++);
    }
  }

  @VisibleForTesting
  public static class EngineJobFactory {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor sourceUnlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final LoadJobListener engineJobListener;
    public final CountedResource.ResourceListener resourceListener;
    /**
     * Like the decode job pool, each created job gets this pool so it can be returned for reuse.
     */
    public final Pools.Pool<LoadJob<?>> jobPool =
        ObjectPools.threadSafe(POOL_SIZE, new ObjectPools.Factory<LoadJob<?>>() {
          @Override
          public LoadJob<?> create() {
            return new LoadJob<>(
                diskCacheExecutor,
                sourceExecutor,
                sourceUnlimitedExecutor,
                animationExecutor,
                engineJobListener,
                resourceListener,
                jobPool);
          }
        });

    public EngineJobFactory(
        TaskExecutor diskCacheExecutor,
        TaskExecutor sourceExecutor,
        TaskExecutor sourceUnlimitedExecutor,
        TaskExecutor animationExecutor,
        LoadJobListener engineJobListener,
        CountedResource.ResourceListener resourceListener) {
      this.diskCacheExecutor = diskCacheExecutor;
      this.sourceExecutor = sourceExecutor;
      this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
      this.animationExecutor = animationExecutor;
      this.engineJobListener = engineJobListener;
      this.resourceListener = resourceListener;
    }

    @VisibleForTesting
    public void releaseExecutors() {
      // All four executors are shut down, including ones the engine may never have used.
      ExecutorUtils.shutdown(diskCacheExecutor);
      ExecutorUtils.shutdown(sourceExecutor);
      ExecutorUtils.shutdown(sourceUnlimitedExecutor);
      ExecutorUtils.shutdown(animationExecutor);
    }

    @SuppressWarnings("unchecked")
    public <R> LoadJob<R> build(
        CacheKey key,
        boolean isMemoryCacheable,
        boolean useUnlimitedSourceExecutorPool,
        boolean useAnimationPool,
        boolean onlyRetrieveFromCache) {
      // Pooled jobs are reused, so init must reset every per-request field from these arguments.
      LoadJob<R> result = (LoadJob<R>) NullChecks.checkNotNull(jobPool.acquire());
      return result.init(
          key,
          isMemoryCacheable,
          useUnlimitedSourceExecutorPool,
          useAnimationPool,
          onlyRetrieveFromCache);
    }
  }
}
