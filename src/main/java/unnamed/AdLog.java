package unnamed;

import android.util.Log;

/** The ad core's log, written to the Android log. */
public final class AdLog {
    private AdLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
