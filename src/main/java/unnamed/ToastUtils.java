/*
 * Toast.makeText needs a thread with a Looper, so callers use the main thread; the application
 * context outlives any screen.
 */
package unnamed;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Shows a short toast on the app's context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
