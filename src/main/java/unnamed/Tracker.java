/*
 * Both methods only write a debug line under the tag Tracker; nothing is sent or stored, so events
 * leave no other trace.
 */
package unnamed;

import android.util.Log;

/**
 * Analytics of the packet view model: events go to the log.
 */
public final class Tracker {

    private static final String TAG = "Tracker";

    private Tracker() {
    }

    public static void report(String event) {
        Log.d(TAG, "report " + event);
    }

    public static void track(String event, String name, int value) {
        Log.d(TAG, "track " + event + " " + name + " " + value);
    }
}
