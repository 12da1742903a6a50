// Stands in for Glide's DecodeJob (package-private in the Glide jar, whose class this shadows). The
// app's LoadEngine reaches it through Glide's names (DiskCacheProvider, Callback, init) with the
// app's own types, which the jar's class cannot take. None of Glide's own loading runs: this job
// decodes the model itself (a file path, a file or content uri, or an http(s) url) into a bitmap no
// larger than the target size, through the app's disk cache when the strategy says so.
package com.bumptech.glide.load.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.CacheKey;
import unnamed.CacheStrategy;
import unnamed.DiskCacheStore;
import unnamed.LoadContext;
import unnamed.LoadKey;
import unnamed.LoadOptions;
import unnamed.LoadedResource;
import unnamed.ResourceTransformation;

public class DecodeJob<R> implements Runnable, Comparable<DecodeJob<?>>, FactoryPools.Poolable {
  private static final int TIMEOUT_MS = 2500;

  /** Gives the disk cache. */
  public interface DiskCacheProvider {
    DiskCacheStore getDiskCache();
  }

  /** Told how the job ends; reschedule asks for the job to run again on a source executor. */
  public interface Callback<R> {
    void onResourceReady(LoadedResource<R> resource, DataSource dataSource);

    void onLoadFailed(Exception e);

    void reschedule(DecodeJob<?> job);
  }

  private final DiskCacheProvider diskCacheProvider;
  private final Pools.Pool<DecodeJob<?>> pool;
  private final StateVerifier stateVerifier = StateVerifier.newInstance();
  private LoadContext loadContext;
  private Object model;
  private LoadKey loadKey;
  private CacheKey signature;
  private int width;
  private int height;
  private Class<R> transcodeClass;
  private Priority priority;
  private CacheStrategy diskCacheStrategy;
  private Map<Class<?>, ResourceTransformation<?>> transformations;
  private boolean isTransformationRequired;
  private boolean onlyRetrieveFromCache;
  private Callback<R> callback;
  private int order;
  private boolean fromSource;
  private volatile boolean isCancelled;

  public DecodeJob(DiskCacheProvider diskCacheProvider, Pools.Pool<DecodeJob<?>> pool) {
    this.diskCacheProvider = diskCacheProvider;
    this.pool = pool;
  }

  /**
   * resourceClass, isScaleOnlyOrNoTransform and options are ignored here, while Glide's own job
   * passes them on to its decoding.
   */
  public DecodeJob<R> init(
      LoadContext loadContext,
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
      boolean isScaleOnlyOrNoTransform,
      boolean onlyRetrieveFromCache,
      LoadOptions options,
      Callback<R> callback,
      int order) {
    this.loadContext = loadContext;
    this.model = model;
    this.loadKey = loadKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transcodeClass = transcodeClass;
    this.priority = priority;
    this.diskCacheStrategy = diskCacheStrategy;
    this.transformations = transformations;
    this.isTransformationRequired = isTransformationRequired;
    this.onlyRetrieveFromCache = onlyRetrieveFromCache;
    this.callback = callback;
    this.order = order;
    this.fromSource = !diskCacheStrategy.decodeCached();
    this.isCancelled = false;
    return this;
  }

  /** Whether the job looks in the disk cache before going to the source. */
  public boolean willDecodeFromCache() {
    return !fromSource;
  }

  public void cancel() {
    // Only a job not yet running is stopped, since run checks the flag once at its start. Glide's
    // own cancel also cancels the fetch under way.
    isCancelled = true;
  }

  @Override
  public void run() {
    Bitmap bitmap;
    DataSource dataSource;
    try {
      if (isCancelled) {
        throw new IOException("Cancelled");
      }
      // Only classes that Bitmap can be assigned to pass, such as Bitmap or Object. Glide's own
      // job can also transcode to other classes, such as Drawable, through its registry.
      if (!transcodeClass.isAssignableFrom(Bitmap.class)) {
        throw new IllegalArgumentException("Cannot decode to " + transcodeClass);
      }
      if (!fromSource) {
        DiskCacheStore diskCache = diskCacheProvider.getDiskCache();
        byte[] data = diskCache.get(loadKey);
        if (data != null) {
          bitmap = decode(data, false);
          dataSource = DataSource.RESOURCE_DISK_CACHE;
        } else if ((data = diskCache.get(dataKey())) != null) {
          bitmap = decode(data, true);
          dataSource = DataSource.DATA_DISK_CACHE;
        } else if (onlyRetrieveFromCache) {
          throw new FileNotFoundException("Not in the disk cache: " + model);
        } else {
          fromSource = true;
          callback.reschedule(this);
          return;
        }
      } else if (onlyRetrieveFromCache) {
        throw new FileNotFoundException("Only the cache may be used: " + model);
      } else {
        dataSource = isRemote() ? DataSource.REMOTE : DataSource.LOCAL;
        byte[] data = readSource(dataSource == DataSource.REMOTE);
        if (diskCacheStrategy.isDataCacheable(dataSource)) {
          diskCacheProvider.getDiskCache().put(dataKey(), data);
        }
        bitmap = decode(data, true);
        if (diskCacheStrategy.isResourceCacheable(dataSource)) {
          diskCacheProvider.getDiskCache().put(loadKey, encode(bitmap));
        }
      }
    } catch (Exception e) {
      callback.onLoadFailed(e);
      release();
      return;
    }
    @SuppressWarnings("unchecked")
    LoadedResource<R> resource = (LoadedResource<R>) (LoadedResource<?>) new BitmapResource(bitmap);
    callback.onResourceReady(resource, dataSource);
    release();
  }

  /** Waiting jobs run by priority, then in the order they were made. */
  @Override
  public int compareTo(@NonNull DecodeJob<?> other) {
    int result = priority.ordinal() - other.priority.ordinal();
    return result == 0 ? order - other.order : result;
  }

  @NonNull
  @Override
  public StateVerifier getVerifier() {
    return stateVerifier;
  }

  /** The key of the model's fetched data, which does not depend on size or transformation. */
  private CacheKey dataKey() {
    return digest -> {
      digest.update(model.toString().getBytes(StandardCharsets.UTF_8));
      signature.updateDiskCacheKey(digest);
    };
  }

  private boolean isRemote() {
    String scheme = Uri.parse(model.toString()).getScheme();
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }

  private byte[] readSource(boolean remote) throws IOException {
    String source = model.toString();
    Uri uri = Uri.parse(source);
    InputStream in;
    if (remote) {
      HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      int status = connection.getResponseCode();
      if (status / 100 != 2) {
        throw new IOException("HTTP " + status + " for " + source);
      }
      in = connection.getInputStream();
    } else if ("file".equals(uri.getScheme())) {
      in = new FileInputStream(uri.getPath());
    } else if (uri.getScheme() != null) {
      in = loadContext.getContext().getContentResolver().openInputStream(uri);
      if (in == null) {
        throw new FileNotFoundException("Nothing to read at " + source);
      }
    } else {
      in = new FileInputStream(source);
    }
    try {
      return ByteBufferUtil.toBytes(ByteBufferUtil.fromStream(in));
    } finally {
      in.close();
    }
  }

  /**
   * Decodes at the largest size that fits in the target and keeps the aspect ratio: a power-of-two
   * subsample while decoding, then a scale down to the exact size.
   */
  private Bitmap decode(byte[] data, boolean transform) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, options);
    int sourceWidth = options.outWidth;
    int sourceHeight = options.outHeight;
    if (sourceWidth <= 0 || sourceHeight <= 0) {
      throw new IOException("Not an image: " + model);
    }
    float scale = Math.min(1f, Math.min(width / (float) sourceWidth, height / (float) sourceHeight));
    options.inJustDecodeBounds = false;
    options.inSampleSize = Integer.highestOneBit(Math.max(1, (int) (1 / scale)));
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    if (bitmap == null) {
      throw new IOException("Cannot decode " + model);
    }
    int targetWidth = Math.max(1, Math.round(sourceWidth * scale));
    int targetHeight = Math.max(1, Math.round(sourceHeight * scale));
    if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
      bitmap.recycle();
      bitmap = scaled;
    }
    return transform ? transform(bitmap) : bitmap;
  }

  @SuppressWarnings("unchecked")
  private Bitmap transform(Bitmap bitmap) {
    ResourceTransformation<Bitmap> transformation =
        (ResourceTransformation<Bitmap>) transformations.get(Bitmap.class);
    if (transformation == null) {
      if (isTransformationRequired) {
        throw new IllegalArgumentException("Missing transformation for " + Bitmap.class);
      }
      return bitmap;
    }
    Bitmap transformed = transformation.transform(bitmap, width, height);
    if (transformed != bitmap) {
      bitmap.recycle();
    }
    return transformed;
  }

  private static byte[] encode(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(
        bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  private void release() {
    loadContext = null;
    model = null;
    loadKey = null;
    signature = null;
    transformations = null;
    callback = null;
    pool.release(this);
  }

  private static final class BitmapResource implements LoadedResource<Bitmap> {
    private final Bitmap bitmap;

    BitmapResource(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
      bitmap.recycle();
    }
  }
}
