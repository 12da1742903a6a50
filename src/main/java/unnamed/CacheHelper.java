/*
 * Two stateless helpers. One writes a debug line with a pool's size and contents; the other
 * compares two loaders by source key and position id and logs when they match.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/** Helpers of the ad pool: change notices and telling ads apart. */
public final class CacheHelper {
    private static final String TAG = "CacheHelper";

    private CacheHelper() {
    }

    /** Tells the ad log a slot's pool changed ({@code added}: loaders came in, else left). */
    public static void notifyUpdated(Set<CacheEntry> entries, boolean added) {
        // A null set is logged as size 0 followed by the text null.
        AdLog.debug(TAG, (added ? "added, " : "removed, ")
                + (entries == null ? 0 : entries.size()) + " in pool: " + entries);
    }

    /** The same ad: same network and same position id. */
    public static boolean isSameAd(String logTag, AdLoader first, AdLoader second) {
        if (first == null || second == null) {
            return false;
        }
        // Requires the first loader's source key and position id to be non-null; if the second
        // loader's values are null, they simply do not match.
        boolean same = first.getSourceKey().equals(second.getSourceKey())
                && first.getPositionId().equals(second.getPositionId());
        if (same) {
            AdLog.debug(logTag, "same ad " + second.getPositionId());
        }
        return same;
    }
}
