/*
 * Carries one request's slot, preferred tag and preferred source, plus the flags the pool reads
 * when it picks a loader. The three names are fixed at construction. The flags and the preferred
 * loader are set afterwards, and they default to false and null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The ad core's request for a loaded ad from a slot's pool. */
public class LoadRequest {
    /**
     * Names the pool the ad is taken from. It is not checked for null here.
     */
    private final String slotKey;
    private final String tagName;
    private final String sourceName;
    private boolean autoPlay;
    private AdLoader preferLoader;
    /**
     * All flags default to false. A request built without setters therefore does not auto-play,
     * does not check blocks and does not take free loaders.
     */
    private boolean needBlockCheck;
    private boolean skipFree;

    /** @param tagName, sourceName the tag and the source the request prefers (either may be null) */
    public LoadRequest(String slotKey, String tagName, String sourceName) {
        this.slotKey = slotKey;
        this.tagName = tagName;
        this.sourceName = sourceName;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public String getTagName() {
        return tagName;
    }

    public String getSourceName() {
        return sourceName;
    }

    /** An auto-played ad is not marked taken. */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The loader the ad core would like; its skip is reported if another is handed out. */
    public AdLoader getPreferLoader() {
        return preferLoader;
    }

    public void setPreferLoader(AdLoader preferLoader) {
        this.preferLoader = preferLoader;
    }

    /** Whether blocked placements are passed over. */
    public boolean isNeedBlockCheck() {
        return needBlockCheck;
    }

    public void setNeedBlockCheck(boolean needBlockCheck) {
        this.needBlockCheck = needBlockCheck;
    }

    /** Whether free loaders may be taken too while the pool is enabled. */
    public boolean isSkipFree() {
        return skipFree;
    }

    public void setSkipFree(boolean skipFree) {
        this.skipFree = skipFree;
    }
}
