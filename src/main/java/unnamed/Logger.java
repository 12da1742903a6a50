package unnamed;

import com.google.android.exoplayer2.util.Log;

/** Hands on to ExoPlayer's {@link Log}. */
public final class Logger {

    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
