/*
 * A process-wide concurrent set of position ids: block adds an id, unblock removes it, and
 * isBlocked looks up a loader's id, so any thread may call them. Adding an id twice or removing an
 * absent one changes nothing, and a loader with a null id is never blocked.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Placements the ad core has blocked (by position id); requests that ask for the check pass them over. */
public final class BlockChecker {
    private static final Set<String> BLOCKED = ConcurrentHashMap.newKeySet();

    private BlockChecker() {
    }

    public static void block(String positionId) {
        BLOCKED.add(positionId);
    }

    public static void unblock(String positionId) {
        BLOCKED.remove(positionId);
    }

    public static boolean isBlocked(AdLoader loader) {
        return loader.getPositionId() != null && BLOCKED.contains(loader.getPositionId());
    }
}
