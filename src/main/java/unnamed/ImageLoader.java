/*
 * with() makes a throwaway ImageLoader, and Request.start ties the view to a Slot that records
 * what the view shows and which Target it awaits. Each start cancels the slot's running load and
 * replaces its Target, so a Target that finishes after being replaced releases its resource
 * instead of drawing it. A Target that succeeds draws the bitmap, releases the resource the slot
 * showed before, and keeps the new one, so the engine holds each shown image until a newer one
 * replaces it. The engine is built once per process on first use. DirectoryStore backs its disk
 * cache with hashed file names and is trimmed by last-modified time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * The app's image loading: {@code ImageLoader.with(context).load(url).into(imageView)}. A url is a
 * file path, a file or content uri, or an http(s) url. Loads go through the app's one
 * {@link LoadEngine}, decode on its background executors at no more than the view's size (its
 * laid-out size, else its layout size, else the screen's) and are delivered on the main thread. A
 * failed load leaves the view as it was; a new load into a view cancels the one still running.
 */
public final class ImageLoader {
  private static final LoadOptions OPTIONS = new LoadOptions();
  /**
   * A 250 MiB bound on the image_cache directory, enforced after each write by
   * DirectoryStore.trim.
   */
  private static final long DISK_CACHE_BYTES = 250L * 1024 * 1024;
  /** What each view shows, for images and for backgrounds. Main thread only. */
  private static final Map<View, Slot> images = new WeakHashMap<>();
  /**
   * Weak keys let a view that is no longer referenced drop its slot along with it. Images and
   * backgrounds use separate maps, so one view can load both without either load cancelling the
   * other.
   */
  private static final Map<View, Slot> backgrounds = new WeakHashMap<>();
  /**
   * Set once under the class lock in engine(); Targets read the field directly, and a Target only
   * exists after engine() has run for its load.
   */
  private static LoadEngine engine;

  private final Context context;

  private ImageLoader(Context context) {
    this.context = context;
  }

  /**
   * A new instance per call; all shared state is static.
   */
  public static ImageLoader with(Context context) {
    return new ImageLoader(context);
  }

  public Request load(@Nullable String url) {
    return new Request(url);
  }

  public final class Request {
    @Nullable private final String url;

    private Request(@Nullable String url) {
      this.url = url;
    }

    public void into(ImageView view) {
      start(view, false);
    }

    public void intoBackground(View view) {
      start(view, true);
    }

    private void start(View view, boolean background) {
      Map<View, Slot> slots = background ? backgrounds : images;
      Slot slot = slots.get(view);
      // A view gets its slot on its first load and keeps it for as long as the view lives.
      if (slot == null) {
        slot = new Slot();
        slots.put(view, slot);
      }
      // The old load is cancelled first; if it still delivers, its Target finds that slot.current
      // has changed and releases the resource.
      if (slot.current != null && slot.current.status != null) {
        slot.current.status.cancel();
      }
      // Cleared before the empty-url check, so an empty url still stops the old load, and the view
      // keeps showing what it had.
      slot.current = null;
      if (TextUtils.isEmpty(url)) {
        return;
      }
      DisplayMetrics screen = view.getResources().getDisplayMetrics();
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // For example, a view that is not laid out yet, with MATCH_PARENT width, gets the screen
      // width; with a 200 px layout width it gets 200.
      int width = size(view.getWidth(), params == null ? 0 : params.width, screen.widthPixels);
      int height = size(view.getHeight(), params == null ? 0 : params.height, screen.heightPixels);
      Target target = new Target(view, background, slot);
      // Set before the load starts, so any callback finds this Target as current.
      slot.current = target;
      // The status may be null, and then the next start has nothing to cancel.
      target.status =
          ImageLoader.load(
              context, url, width, height, target, Executors.mainThreadExecutor());
    }
  }

  /** Starts a load on the app's engine, delivering to the callback on the executor. */
  @Nullable
  static LoadEngine.LoadStatus load(
      Context context,
      String model,
      int width,
      int height,
      LoadResultCallback callback,
      Executor callbackExecutor) {
    // Every load decodes to Bitmap with the AUTOMATIC cache strategy, memory caching and no
    // transformation; only the size, model, signature and callback executor vary.
    return engine(context)
        .load(
            new LoadContext(context),
            model,
            signature(model),
            width,
            height,
            Bitmap.class,
            Bitmap.class,
            Priority.NORMAL,
            CacheStrategy.AUTOMATIC,
            Collections.emptyMap(),
            /*isTransformationRequired=*/ false,
            /*isScaleOnlyOrNoTransform=*/ false,
            OPTIONS,
            /*isMemoryCacheable=*/ true,
            /*useUnlimitedSourceExecutorPool=*/ false,
            /*useAnimationPool=*/ false,
            /*onlyRetrieveFromCache=*/ false,
            callback,
            callbackExecutor);
  }

  /**
   * Synchronized on the class, so first calls racing each other still build a single engine; the
   * disk store is only made when the factory lambda is called.
   */
  static synchronized LoadEngine engine(Context context) {
    if (engine == null) {
      File directory = new File(context.getApplicationContext().getCacheDir(), "image_cache");
      int processors = Runtime.getRuntime().availableProcessors();
      // Sizes: the memory cache gets an eighth of the maximum heap, and disk-cache work runs on
      // one thread. With 8 processors there are 4 source threads and 2 animation threads; with 2
      // processors there are 2 and 1.
      engine =
          new LoadEngine(
              new MemoryResourceCache(Runtime.getRuntime().maxMemory() / 8),
              () -> new DirectoryStore(directory, DISK_CACHE_BYTES),
              new TaskExecutor("image-disk-cache", 1),
              new TaskExecutor("image-source", Math.min(4, processors)),
              new TaskExecutor("image-source-unlimited", Integer.MAX_VALUE),
              new TaskExecutor("image-animation", processors >= 4 ? 2 : 1),
              /*isActiveResourceRetentionAllowed=*/ true);
    }
    return engine;
  }

  /**
   * A model's signature: a local file's is its length and time, so that a file written anew at the
   * same path is decoded anew instead of served from the caches; any other model's is empty.
   */
  private static CacheKey signature(String model) {
    Uri uri = Uri.parse(model);
    String scheme = uri.getScheme();
    // Only scheme-less paths and file uris count as files; content and http models get the
    // empty-string signature, so a change behind the same url leaves the signature unchanged.
    File file =
        scheme == null ? new File(model) : ("file".equals(scheme) ? new File(uri.getPath()) : null);
    // A missing file reports length 0 and time 0, so its signature is 0:0 and changes once the
    // file appears. A 2048-byte file gets 2048, a colon, then its modified time.
    return new Signature(file == null ? "" : file.length() + ":" + file.lastModified());
  }

  /**
   * A positive laid-out size wins, then a positive layout size. WRAP_CONTENT (-2) and MATCH_PARENT
   * (-1) are not positive, so they fall through to the screen size.
   */
  private static int size(int laidOut, int layout, int screen) {
    return laidOut > 0 ? laidOut : (layout > 0 ? layout : screen);
  }

  /** A signature by value: equal values give equal keys. */
  private static final class Signature implements CacheKey {
    private final ObjectKey value;

    Signature(String value) {
      this.value = new ObjectKey(value);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      value.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
      // Equality and hashCode both follow the wrapped ObjectKey, as the CacheKey contract
      // requires.
      return o instanceof Signature && value.equals(((Signature) o).value);
    }

    @Override
    public int hashCode() {
      return value.hashCode();
    }
  }

  /** A view's image or background: the resource it shows, held while shown, and the load to come. */
  private static final class Slot {
    /**
     * Holding the last delivered resource keeps it acquired while the view draws it; it is
     * released only when a newer image arrives.
     */
    @Nullable CountedResource<?> shown;
    /**
     * The Target whose result the view should take; null when no load is running or the last one
     * has finished.
     */
    @Nullable Target current;
  }

  private static final class Target implements LoadResultCallback {
    /**
     * Weak, so a pending load does not keep a discarded view alive; if the view is collected
     * before delivery, the result is released.
     */
    private final WeakReference<View> view;
    private final boolean background;
    private final Slot slot;
    @Nullable LoadEngine.LoadStatus status;

    Target(View view, boolean background, Slot slot) {
      this.view = new WeakReference<>(view);
      this.background = background;
      this.slot = slot;
    }

    @Override
    public void onResourceLoaded(
        CountedResource<?> resource, DataSource dataSource, boolean isLoadedFromAlternateCacheKey) {
      View target = view.get();
      // A replaced Target, or one whose view is gone, releases what it received, so no resource
      // stays acquired without a view showing it.
      if (slot.current != this || target == null) {
        engine.release(resource);
        return;
      }
      slot.current = null;
      // Only Bitmap is ever requested from the engine, so this cast holds.
      Bitmap bitmap = (Bitmap) resource.get();
      // A Target made by into() always wraps an ImageView, since into() only accepts one;
      // intoBackground accepts any View and sets a drawable background.
      if (background) {
        target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
      } else {
        ((ImageView) target).setImageBitmap(bitmap);
      }
      // The old image is released only after the new one is set, so the view never draws a
      // released bitmap.
      if (slot.shown != null) {
        engine.release(slot.shown);
      }
      slot.shown = resource;
    }

    @Override
    public void onLoadFailed(Exception e) {
      // A replaced Target's failure leaves the newer Target in place.
      if (slot.current == this) {
        slot.current = null;
      }
    }
  }

  /** The disk cache: one file per key in a directory; the least recently used go past the bound. */
  static final class DirectoryStore implements DiskCacheStore {
    private final File directory;
    private final long maxBytes;

    DirectoryStore(File directory, long maxBytes) {
      this.directory = directory;
      this.maxBytes = maxBytes;
    }

    @Nullable
    @Override
    public synchronized byte[] get(CacheKey key) {
      File file = file(key);
      if (!file.exists()) {
        return null;
      }
      try {
        byte[] data = ByteBufferUtil.toBytes(ByteBufferUtil.fromFile(file));
        // Touching the modified time on each read makes trim's oldest-first order a
        // least-recently-used order.
        file.setLastModified(System.currentTimeMillis());
        return data;
      } catch (IOException e) {
        // A read error is reported as a miss.
        return null;
      }
    }

    @Override
    public synchronized void put(CacheKey key, byte[] data) {
      File file = file(key);
      // Written to a .tmp file and then renamed, so a failed write leaves no partial data under
      // the key's name.
      File temp = new File(directory, file.getName() + ".tmp");
      // Calling mkdirs on every put creates the directory on first use, and again after it has
      // been removed.
      directory.mkdirs();
      try (FileOutputStream out = new FileOutputStream(temp)) {
        out.write(data);
      } catch (IOException e) {
        temp.delete();
        return;
      }
      // A failed rename drops the new data and skips the trim.
      if (!temp.renameTo(file)) {
        temp.delete();
        return;
      }
      trim();
    }

    @Override
    public synchronized void clear() {
      // Removes every file in the directory, including any leftover .tmp files.
      File[] files = directory.listFiles();
      if (files != null) {
        for (File file : files) {
          file.delete();
        }
      }
    }

    private void trim() {
      File[] files = directory.listFiles();
      if (files == null) {
        return;
      }
      // Sorted oldest first, so the loop below deletes the least recently used files until the
      // total fits. With 260 MiB stored, it deletes from the oldest until at most 250 MiB remain.
      // A single file larger than the bound is deleted too, even the one just written.
      Arrays.sort(files, Comparator.comparingLong(File::lastModified));
      long total = 0;
      for (File file : files) {
        total += file.length();
      }
      for (int i = 0; total > maxBytes && i < files.length; i++) {
        total -= files[i].length();
        files[i].delete();
      }
    }

    private File file(CacheKey key) {
      try {
        // The hex form of the SHA-256 digest gives each key a 64-character file name. Every Java
        // platform must provide SHA-256, so the catch below is not expected to run.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return new File(directory, Util.sha256BytesToHex(digest.digest()));
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
