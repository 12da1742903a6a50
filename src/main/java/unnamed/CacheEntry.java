/*
 * Wraps a loader with the elapsed-realtime moment of wrapping, so age and expiry do not move when
 * the wall clock is changed. Ordering compares ecpm first and only then loader id, so two entries
 * of one loader compare equal only while that loader's ecpm is the same for both.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A loader in a slot's pool with the time it was cached. Entries sort best first: higher ecpm first,
 * then the loader made first; two entries of the same loader compare equal, so a slot holds a loader
 * once and {@code CacheEntry.of(loader)} finds its entry.
 */
public class CacheEntry implements Comparable<CacheEntry> {
    public final AdLoader loader;
    private final long cacheTime;

    private CacheEntry(AdLoader loader) {
        this.loader = loader;
        this.cacheTime = SystemClock.elapsedRealtime();
    }

    public static CacheEntry of(AdLoader loader) {
        return new CacheEntry(loader);
    }

    /** When it was cached, on the {@link SystemClock#elapsedRealtime()} clock. */
    public long getCacheTime() {
        return cacheTime;
    }

    public boolean isExpired() {
        // Expired once the age reaches validMillis: with validMillis 30000, an entry cached at
        // 1000 is expired at 31000 but not at 30999.
        return SystemClock.elapsedRealtime() - cacheTime >= loader.getValidMillis();
    }

    @Override
    public int compareTo(CacheEntry other) {
        // The arguments are swapped so higher ecpm sorts first: comparing an entry with ecpm 2.5
        // to one with 1.0 gives -1. Ties go to the lower loader id.
        int byEcpm = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        return byEcpm != 0 ? byEcpm : Long.compare(loader.getId(), other.loader.getId());
    }

    @Override
    public String toString() {
        return loader.getSourceName() + "/" + loader.getPositionId() + "/" + loader.getTagName()
                + " ecpm=" + loader.getEcpm() + " used=" + loader.getUseCount()
                + " age=" + (SystemClock.elapsedRealtime() - cacheTime) + "ms";
    }
}
