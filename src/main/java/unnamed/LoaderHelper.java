/*
 * Moves a leaving loader's hold count onto its successor, then disposes of the leaving loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Helpers for loaders leaving the pool. */
public final class LoaderHelper {
    private LoaderHelper() {
    }

    /**
     * A free loader leaves the pool: it is disposed, and whoever held it now holds {@code to}, the best
     * loader left (unless that is the leaving loader itself, or none).
     */
    public static void handOver(AdLoader from, AdLoader to) {
        // If from holds 2 and to holds 1, to ends with 3 and from with 0. When to is null or is
        // from itself, the counts stay as they are and from is still disposed.
        if (to != null && to != from) {
            to.setHoldCount(to.getHoldCount() + from.getHoldCount());
            from.setHoldCount(0);
        }
        from.dispose();
    }
}
