package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The ad pool's settings, as the ad core sets them from the server config. */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private volatile boolean poolEnabled = true;
    private volatile int poolSize = 3;
    private volatile Set<String> strictTags = Collections.emptySet();

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPoolEnabled() {
        return poolEnabled;
    }

    public void setPoolEnabled(boolean poolEnabled) {
        this.poolEnabled = poolEnabled;
    }

    /** How many free loaders a slot keeps. */
    public int getPoolSize() {
        return poolSize;
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    /** Whether a request with this tag takes only loaders of its own tag or source. */
    public boolean isStrictTag(String tagName) {
        return tagName != null && strictTags.contains(tagName);
    }

    public void setStrictTags(Collection<String> tags) {
        strictTags = Collections.unmodifiableSet(new HashSet<>(tags));
    }
}
