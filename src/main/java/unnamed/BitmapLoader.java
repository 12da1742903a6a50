/*
 * Turns the engine's callback-based load into a blocking call: decodeFile starts a load with a
 * direct executor, then waits on a latch that either callback counts down. The shared instance
 * holds no state; each call has its own latch and result holder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.Executors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Decodes an image for the caller to keep, through the app's image engine. */
public final class BitmapLoader {
  public static final BitmapLoader loader = new BitmapLoader();

  private BitmapLoader() {}

  /**
   * Returns the image at {@code path} (a file path, a file or content uri, or an http(s) url) at no
   * more than the screen's size, or null when it cannot be loaded. It waits for the engine's
   * background decode. The bitmap is a copy that is the caller's own; the engine's is released.
   */
  @Nullable
  public Bitmap decodeFile(Context context, String path) {
    CountDownLatch done = new CountDownLatch(1);
    AtomicReference<Bitmap> result = new AtomicReference<>();
    LoadResultCallback callback =
        new LoadResultCallback() {
          @Override
          public void onResourceLoaded(
              CountedResource<?> resource, DataSource dataSource, boolean alternateKey) {
            Bitmap bitmap = (Bitmap) resource.get();
            // Copied before the release on the next line, after which the engine's bitmap is no
            // longer this caller's to use.
            result.set(bitmap.copy(bitmap.getConfig(), false));
            ImageLoader.engine(context).release(resource);
            done.countDown();
          }

          @Override
          public void onLoadFailed(Exception e) {
            done.countDown();
          }
        };
    DisplayMetrics screen = context.getResources().getDisplayMetrics();
    // The direct executor runs the callback on whichever thread finishes the load, so the callback
    // never needs the waiting thread; a call from the main thread still blocks that thread for the
    // whole decode.
    ImageLoader.load(
        context,
        path,
        screen.widthPixels,
        screen.heightPixels,
        callback,
        Executors.directExecutor());
    try {
      done.await();
    } catch (InterruptedException e) {
      // An interrupt ends the wait early and restores the flag; the result is then null unless the
      // load had already finished.
      Thread.currentThread().interrupt();
    }
    return result.get();
  }
}
