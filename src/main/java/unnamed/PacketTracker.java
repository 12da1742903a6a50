/*
 * Each method writes one debug line under the tag PacketTracker, and nothing else is done with the
 * data.
 */
package unnamed;

import android.util.Log;

/**
 * Analytics of the packet page: clicks, events and rewards go to the log.
 */
public final class PacketTracker {

    private static final String TAG = "PacketTracker";

    private PacketTracker() {
    }

    public static void trackClick(String name) {
        Log.d(TAG, "click " + name);
    }

    public static void trackEvent(String name) {
        Log.d(TAG, "event " + name);
    }

    public static void trackReward(String name, int amount, String source) {
        Log.d(TAG, "reward " + name + " " + amount + " " + source);
    }

    public static void trackAdReward(String name, int amount, String source, Integer ecpm, boolean success) {
        // A null ecpm prints as the text null. The call ("video", 10, "ad", 52, true) logs
        // "adReward video 10 ad 52 true".
        Log.d(TAG, "adReward " + name + " " + amount + " " + source + " " + ecpm + " " + success);
    }
}
