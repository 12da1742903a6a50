/*
 * Holds one loaded ad's fixed facts, set once in the constructor, and the mutable state that the
 * pool and the ad core change on it. The three strategy methods always set recyclable and
 * keepAlive together. Since getValidMillis reads keepAlive, one strategy call decides both
 * eviction and expiry. Flags and counters are volatile so other threads see writes; markTaken and
 * onEvent are synchronized because each reads and writes in one step. A linked loader lets this
 * one report the slot config of the loader it came from.
 */
package com.talratra.guang.adcore.ad.loader;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.AdSourceInfo;
import unnamed.AdStatBean;

/**
 * One ad loaded by an ad network for one placement: its price, placement, tag and source, how often it
 * is in use or held, the events it has had, how the pool keeps it, and whether it is disposed. The ad
 * core makes it and tells it what happens to the ad; AdLoaderCache keeps it in the pool of its slot.
 */
public class AdLoader {
    /**
     * Shared by all loaders: incrementAndGet keeps ids unique and rising even when loaders are
     * built on several threads, and the first id is 1.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong();

    private final long id = NEXT_ID.incrementAndGet();
    private final AdSourceInfo source;
    /**
     * May be null; getConfigSlotId then returns null instead of calling into it.
     */
    private final AdSourceInfo sourceInfo;
    private final String positionId;
    private final String tagName;
    private final double price;
    /**
     * Read only through getValidMillis, which replaces it with Long.MAX_VALUE while the loader is
     * kept alive.
     */
    private final long validMillis;
    private final AdStatBean statBean = new AdStatBean();
    private volatile AdLoader linkedLoader;
    private volatile int adType;
    private volatile boolean bidding;
    private volatile boolean serverBidding;
    /**
     * Both start true, as applyDirectStrategy would leave them, until a strategy method is called.
     */
    private volatile boolean cacheable = true;
    private volatile boolean recyclable = true;
    private volatile boolean keepAlive;
    private volatile boolean locked;
    private volatile boolean disposed;
    /**
     * useCount grows only through markTaken; holdCount and cacheIndex are set whole from outside.
     */
    private volatile int useCount;
    private volatile int holdCount;
    private volatile int cacheIndex;
    /**
     * A bit set of events: onEvent ORs bits in, and no method here ever clears them.
     */
    private volatile int events;

    /**
     * @param source      the ad network's descriptor, as AdSourceRegistry keeps it
     * @param sourceInfo  the config of the slot the ad was loaded for, or null
     * @param validMillis how long the ad stays valid once cached
     */
    public AdLoader(AdSourceInfo source, AdSourceInfo sourceInfo, String positionId, String tagName,
                    double price, long validMillis) {
        this.source = source;
        this.sourceInfo = sourceInfo;
        this.positionId = positionId;
        this.tagName = tagName;
        this.price = price;
        this.validMillis = validMillis;
    }

    /** Number of this loader, in the order loaders were made. */
    public long getId() {
        return id;
    }

    public AdSourceInfo getSource() {
        return source;
    }

    public String getSourceName() {
        // Needs a non-null source.
        return source.getName();
    }

    /** The network the ad came from; with the position id it tells one ad from another. */
    public String getSourceKey() {
        // Returns the same value as getSourceName.
        return source.getName();
    }

    public AdSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /** Slot config of the loader this one came from (its linked loader), else its own. */
    public AdSourceInfo getOriginSourceInfo() {
        // Read once into a local, so a concurrent setLinkedLoader cannot swap the loader between
        // the null check and the call.
        AdLoader linked = linkedLoader;
        // Goes one step only: it takes the linked loader's own sourceInfo, not that loader's
        // origin, so a longer chain is not followed.
        return linked != null ? linked.getSourceInfo() : sourceInfo;
    }

    public String getConfigSlotId() {
        return sourceInfo == null ? null : sourceInfo.getConfigSlotId();
    }

    public String getPositionId() {
        return positionId;
    }

    public String getTagName() {
        return tagName;
    }

    public double getPrice() {
        return price;
    }

    public double getEcpm() {
        // Returns the same value as getPrice.
        return price;
    }

    public AdStatBean getStatBean() {
        return statBean;
    }

    public AdLoader getLinkedLoader() {
        return linkedLoader;
    }

    public void setLinkedLoader(AdLoader linkedLoader) {
        this.linkedLoader = linkedLoader;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public void setServerBidding(boolean serverBidding) {
        this.serverBidding = serverBidding;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /** Whether the pool may drop it to keep within its size. */
    public boolean isRecyclable() {
        return recyclable;
    }

    /** How long it stays valid in the pool; a kept-alive loader does not expire. */
    public long getValidMillis() {
        // For example, a validMillis of 1800000 comes back unchanged after applyReuseStrategy, but
        // as Long.MAX_VALUE after applyKeepStrategy.
        return keepAlive ? Long.MAX_VALUE : validMillis;
    }

    /** Direct and fill ads: dropped like any free ad when the pool is over size; they expire. */
    public void applyDirectStrategy() {
        recyclable = true;
        keepAlive = false;
    }

    /** Keep-alive slots: never dropped for size, never expire. */
    public void applyKeepStrategy() {
        recyclable = false;
        keepAlive = true;
    }

    /** Reusable slots: never dropped for size; they expire. */
    public void applyReuseStrategy() {
        recyclable = false;
        keepAlive = false;
    }

    /** The pool keeps the loader itself. */
    public AdLoader toCacheLoader() {
        // Returns the same object, so changes the pool makes to counts, index and lock are seen by
        // every holder of this loader.
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getUseCount() {
        return useCount;
    }

    /** Taken out of the pool to be shown: one use more. */
    public synchronized void markTaken() {
        // Synchronized because ++ on a volatile is a separate read and write; without it, two
        // takers at once could count as one.
        useCount++;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public void setHoldCount(int holdCount) {
        this.holdCount = holdCount;
    }

    public int getCacheIndex() {
        return cacheIndex;
    }

    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    /** Records an ad event (a bit: 2, 4, 8, 16 …). */
    public synchronized void onEvent(int event) {
        // Synchronized for the same reason: |= reads and then writes, so two events recorded at
        // once could otherwise lose a bit.
        events |= event;
    }

    public boolean hasEvent(int event) {
        // With several bits, this is true when any one of them was recorded; for example,
        // hasEvent(6) is true after onEvent(2).
        return (events & event) != 0;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        // Only sets the flag, and nothing here ever sets it back to false.
        disposed = true;
    }
}
