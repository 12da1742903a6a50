package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdLoaderCache {

    public String logTag = StringDecoder.decode("");
    public boolean trimDisabled = false;
    public final Map<String, ConcurrentSkipListSet<CacheEntry>> pools = new ConcurrentHashMap<>();

    private AdLoader findBestLoader(AdLoader loaderExclude) {
        String adSenseIdAndConfigSlotIdExclude = "";
        if (loaderExclude.getSourceInfo() != null) {
            adSenseIdAndConfigSlotIdExclude = StringDecoder.decode("")
                    + loaderExclude.getSourceInfo().getConfigSlotId();
        }
        String adSenseIdAndSourceNameExclude = "";
        if (loaderExclude.getSourceInfo() != null) {
            adSenseIdAndSourceNameExclude = StringDecoder.decode("")
                    + loaderExclude.getSourceInfo().getSourceName();
        }
        String adSenseIdAndPositionKeyExclude = "";
        if (loaderExclude.getSourceInfo() != null) {
            adSenseIdAndPositionKeyExclude = loaderExclude.getSourceInfo().getPositionKey();
        }
        CacheEntry bestEntry = null;
        try{
            for (String key : pools.keySet()) {
                if (key.equals(adSenseIdAndConfigSlotIdExclude)
                        || key.equals(adSenseIdAndSourceNameExclude)
                        || key.equals(adSenseIdAndPositionKeyExclude)) {
                    ConcurrentSkipListSet<CacheEntry> entries = pools.get(key);
                    // it's possible to get an empty collection after entries removal
                    if (entries != null && entries.size() != 0) {
                        if (bestEntry == null) {
                            bestEntry = entries.first();
                        } else {
                            if (bestEntry.loader.getEcpm()
                                    < entries.first().loader.getEcpm()) {
                                bestEntry = entries.first();
                            }
                        }
                    }
                }
            }
        }catch (NoSuchElementException exception){
            // the set may be emptied concurrently between the checks
        }

        AdLoader bestLoader = bestEntry == null
                ? null
                : bestEntry.loader;
        if (bestLoader == null || !(bestLoader.getEcpm()
                < loaderExclude.getEcpm())) {
            return bestLoader;
        }
        return loaderExclude;
    }

    private boolean matchesType(AdLoader loader, int type) {
        if (type == 1) {
            return loader.isBidding() || loader.isServerBidding();
        } else {
            return !loader.isBidding() && !loader.isServerBidding();
        }
    }

    private AdLoader pickHigherPrice(AdLoader exist, AdLoader fallback) {
        if (exist == null) {
            return fallback;
        } else if (fallback == null) {
            return exist;
        } else {
            return exist.getEcpm()
                    >= fallback.getEcpm() ? exist : fallback;
        }
    }

    public AdLoaderCache() {

    }

    public AdLoaderCache(String tag) {
        logTag = logTag + StringDecoder.decode("") + tag;
    }

    public static PlainFactory getPlainFactory() {
        return Factories.plainFactory();
    }

    public static TaggedFactory getTaggedFactory() {
        return Factories.taggedFactory();
    }

    public static NamedFactory getNamedFactory() {
        return Factories.namedFactory();
    }

    public static PrefixedFactory getPrefixedFactory() {
        return Factories.prefixedFactory();
    }

    public static TaggedFactory createTaggedFactory(String tag) {
        return new TaggedFactoryImpl(StringDecoder.decode("") + tag);
    }

    public static NamedFactory createNamedFactory(String tag) {
        return new NamedFactoryImpl(tag, true);
    }

    public static PrefixedFactory createPrefixedFactory(String tag) {
        return new PrefixedFactoryImpl(StringDecoder.decode("") + tag);
    }

    private void reportRemoval(AdLoader loader, int reason, int event) {
        if (loader == null) {
            return;
        }
        AdStatBean statBean = loader.getStatBean();
        AdSourceInfo sourceInfo = loader.getSourceInfo();
        String detail = null;
        String slotKey;
        if (sourceInfo != null) {
            slotKey = loader.getSourceInfo().getSlotKey();
        } else {
            slotKey = null;
        }
        if (!TextUtils.isEmpty(slotKey)) {
            statBean.setCacheSnapshot(describeSlot(slotKey));
        }
        if (reason == 3) {
            if (event == 4 || event == 8) {
                detail = StringDecoder.decode("");
            } else if (event == 2) {
                detail = StringDecoder.decode("");
            } else if (event == 16) {
                detail = StringDecoder.decode("");
            }
        }
        LoaderReporter.reportRemoved(statBean, slotKey, reason, loader.getPositionId(), detail);
    }

    private void destroyLoader(AdLoader adLoader, AdLoader bestLoader) {
        if (!AdConfig.getInstance().isPoolEnabled()) {
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode("")
                    + adLoader.getSource().getName() + StringDecoder.decode("") + adLoader.getTagName() + " "
                    + adLoader.getPositionId() + " " + adLoader.getPrice() + StringDecoder.decode(""));
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode("") + adLoader.getTagName() + " "
                    + adLoader.getPositionId() + StringDecoder.decode(""));
            return;
        } else {
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        if (adLoader != null && adLoader.getUseCount() == 0) {
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode("") + adLoader.getSource().getName()
                    + StringDecoder.decode("") + adLoader.getTagName() + " "
                    + adLoader.getPositionId() + " " + adLoader.getPrice()
                    + StringDecoder.decode(""));
            if (adLoader.getSourceInfo() != null) {
                LoaderHelper.handOver(adLoader, bestLoader);
            } else {
                AdLog.warn(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode("") + adLoader.getSource().getName()
                    + StringDecoder.decode("") + adLoader.getTagName() + " "
                    + adLoader.getPositionId() + " " + adLoader.getPrice()
                    + StringDecoder.decode(""));
            return;
        }
        AdLog.info(StringDecoder.decode(""),
                StringDecoder.decode("") + adLoader.getSource().getName()
                + StringDecoder.decode("") + adLoader.getTagName() + " "
                + adLoader.getPositionId() + " " + adLoader.getPrice()
                + StringDecoder.decode(""));
    }

    private void trimOverflow(ConcurrentSkipListSet<CacheEntry> set, AdLoader loader) {
        if (trimDisabled) {
            return;
        }
        if (set == null || set.size() < 1) {
            return;
        }
        if (loader == null) {
            loader = set.first().loader;
        }
        int poolSize = AdConfig.getInstance().getPoolSize();
        if (set.size() > poolSize) {
            ConcurrentSkipListSet<CacheEntry> kept = new ConcurrentSkipListSet<>();
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + poolSize
                            + StringDecoder.decode("")
                            + set.size());

            CacheEntry bestEntry = set.first();
            ArrayList<CacheEntry> sortList = new ArrayList<>();
            for (CacheEntry entry : set) {
                AdLoader curLoader = entry.loader;
                if (!curLoader.isRecyclable()) {
                    kept.add(entry);
                } else {
                    if (entry.isExpired()) {
                        boolean delete = set.remove(entry);
                        AdLog.info(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + curLoader.getTagName()
                                        + StringDecoder.decode("")
                                        + curLoader.getPositionId()
                                        + StringDecoder.decode("")
                                        + curLoader.getPrice()
                                        + StringDecoder.decode("")
                                        + delete
                                        + StringDecoder.decode("")
                                        + Integer.toHexString(entry.hashCode()));
                        destroyLoader(curLoader, bestEntry.loader);
                    } else if (curLoader.getUseCount() == 0
                            && !curLoader.isDisposed()) {
                        sortList.add(entry);
                    } else {
                        kept.add(entry);
                    }
                }
            }
            // sort by price desc
            Collections.sort(sortList, (entry1, entry2) -> {
                if (entry1.loader.getEcpm()
                        > entry2.loader.getEcpm()) {
                    return -1;
                } else if (entry1.loader.getEcpm() < entry2.loader.getEcpm()) {
                    return 1;
                }
                return Long.compare(entry2.getCacheTime(), entry1.getCacheTime());
            });
            AdLog.info(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + sortList.size());
            if (sortList.size() > poolSize) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (i + 1 <= poolSize) {
                        kept.add(sortList.get(i));
                    } else {
                        CacheEntry entry = sortList.get(i);
                        AdLoader curLoader = entry.loader;
                        boolean currentHasControllerCommand =
                                (loader.getSourceInfo() != null && loader.getSourceInfo().isReservedFor(curLoader));
                        boolean shouldLeaveForControllerCommand =
                                (curLoader.getOriginSourceInfo() != null && curLoader.getOriginSourceInfo().isReservedFor(curLoader));
                        if (!currentHasControllerCommand
                                && !shouldLeaveForControllerCommand
                                && curLoader.getHoldCount() <= 0) {
                            boolean delete = set.remove(sortList.get(i));
                            AdLog.info(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + curLoader.getTagName()
                                            + StringDecoder.decode("")
                                            + curLoader.getPositionId()
                                            + StringDecoder.decode("")
                                            + curLoader.getPrice()
                                            + StringDecoder.decode("")
                                            + delete
                                            + StringDecoder.decode("")
                                            + Integer.toHexString(entry.hashCode()));
                            destroyLoader(curLoader, bestEntry.loader);
                        } else {
                            kept.add(sortList.get(i));
                            AdLog.info(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + curLoader.getTagName()
                                            + StringDecoder.decode("")
                                            + curLoader.getPositionId()
                                            + StringDecoder.decode("")
                                            + curLoader.getPrice()
                                            + StringDecoder.decode("")
                                            + Integer.toHexString(entry.hashCode()));
                        }
                    }
                }
            } else {
                kept.addAll(sortList);
            }
            if (kept.size() > 0 && kept.size() != set.size()) {
                set.clear();
                set.addAll(kept);
            }
            if (DebugConfig.isDebug()) {
                for (CacheEntry debugEntry : set) {
                    AdLoader debugLoader = debugEntry.loader;
                    AdLog.info(StringDecoder.decode(""),
                            StringDecoder.decode("")
                                    + debugLoader.getTagName()
                                    + StringDecoder.decode("")
                                    + debugLoader.getPositionId()
                                    + StringDecoder.decode("")
                                    + Integer.toHexString(debugEntry.hashCode())
                                    + StringDecoder.decode("")
                                    + (debugLoader.getUseCount() == 0)
                                    + StringDecoder.decode("")
                                    + (SystemClock.elapsedRealtime() - debugEntry.getCacheTime()) / 1000
                                    + StringDecoder.decode("")
                                    + debugLoader.getEcpm());
                }
            }
        }
    }

    private void reindexEntries(ConcurrentSkipListSet<CacheEntry> set, int num) {
        if (set == null) {
            return;
        }
        for (CacheEntry entry : set) {
            entry.loader.setCacheIndex(num);
            num++;
        }
    }

    public AdLoader findLoader(String slotId, String configSlotId, int type) {
        if (configSlotId == null) {
            return null;
        }
        if (!pools.containsKey(slotId)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> set = pools.get(slotId);
        if (set == null) {
            return null;
        }
        for (CacheEntry entry : set) {
            if (!entry.isExpired()) {
                AdLoader loader = entry.loader;
                if (loader != null && !loader.isDisposed()) {
                    if (configSlotId.equals(loader.getConfigSlotId()) && matchesType(loader, type)) {
                        return loader;
                    }
                }
            }
        }
        return null;
    }

    public boolean isFree(AdLoader adLoader) {
        return adLoader != null
                && adLoader.getUseCount() == 0
                && !adLoader.isLocked();
    }

    public boolean isEnabled() {
        return AdConfig.getInstance().isPoolEnabled();
    }

    public void notifyEmpty(int type) {

    }

    public String dumpPrefixedSlots() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : pools.keySet()) {
            if (!key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CacheEntry> entries = pools.get(key);
            if (entries != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(""));
                buffer.append(entries.toString());
                buffer.append("\n");
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    public String dumpOtherSlots() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

        for (String key : pools.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CacheEntry> entries = pools.get(key);
            if (entries != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(""));
                buffer.append(entries.toString());
                buffer.append("\n");
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    public Set<CacheEntry> getEntries(String slotId) {
        return getEntriesFiltered(slotId, false);
    }

    public Set<CacheEntry> getEntriesFiltered(String slotId, boolean doFilter) {
        if (slotId == null) {
            return null;
        }
        if (!pools.containsKey(slotId)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> source = pools.get(slotId);
        return doFilter && source != null && source.size() > 0
                ? filterExpired(source)
                : source;
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllSets() {
        return pools.values();
    }

    public void addLoaders(String slotId, Set<CacheEntry> set) {
        addLoadersFiltered(slotId, set, new HashSet<>());
    }

    public void addLoadersFiltered(String slotId, Set<CacheEntry> set, Set<CacheEntry> exclude) {
        AdLog.debug(logTag, StringDecoder.decode("") + slotId +
                StringDecoder.decode(""));
        if (set == null || set.isEmpty()) {
            AdLog.debug(logTag, StringDecoder.decode("")
                    + slotId + StringDecoder.decode(""));
            return;
        }

        for (CacheEntry entry : set) {
            if (entry != null && entry.loader.isDisposed()) {
                exclude.add(entry);
            }
        }
        AdLog.debug(logTag, StringDecoder.decode("")
                + slotId + StringDecoder.decode("") + set.toString());
        ConcurrentSkipListSet<CacheEntry> target;
        synchronized (pools) {
            target = pools.get(slotId);
            if (target == null) {
                target = new ConcurrentSkipListSet<>();
                pools.put(slotId, target);
            }
        }
        if (exclude == null || exclude.size() == 0) {
            target.addAll(set);
        } else {
            for (CacheEntry exEntry : set) {
                if (!exclude.contains(exEntry)) {
                    target.add(exEntry);
                } else {
                    AdLog.warn(logTag, StringDecoder.decode("")
                            + slotId + StringDecoder.decode("")
                            + exEntry.loader.getPositionId() + StringDecoder.decode(""));
                }
            }
        }

        AdLoader adLoader = set.iterator().next().loader;
        // trim up to max pool size
        trimOverflow(target, adLoader);

        AdLog.debug(logTag, StringDecoder.decode("")
                + slotId + StringDecoder.decode("") + target.toString());

        set.clear();

        AdLog.debug(logTag, StringDecoder.decode("")
                + slotId + StringDecoder.decode("") + set.toString());
        CacheHelper.notifyUpdated(target, true);
    }

    public void clearSlot(String slotId) {
        if (slotId == null) {
            return;
        }
        AdLog.debug(logTag, StringDecoder.decode("")
                + slotId + StringDecoder.decode(""));
        if (pools.containsKey(slotId)) {
            ConcurrentSkipListSet<CacheEntry> set = pools.get(slotId);
            if (set != null) {
                set.clear();
                if (DebugConfig.isDebug()) {
                    AdLog.debug(logTag, StringDecoder.decode("")
                            + slotId + StringDecoder.decode("") + set.toString());
                }
            }
        }
    }

    public AdLoader takeLoader(LoadRequest request) {
        String slotId = request.getSlotKey();
        boolean autoPlay = request.isAutoPlay();
        String tagName = request.getTagName();
        String sourceName = request.getSourceName();
        AdLoader preferLoader = request.getPreferLoader();
        boolean needBlockCheck = request.isNeedBlockCheck();
        boolean skipFree = request.isSkipFree();
        if (!pools.containsKey(slotId)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> set = pools.get(slotId);
        if (set == null || set.isEmpty()) {
            return null;
        }
        // 清理过期的缓存
        set = filterExpired(set);
        if (set.isEmpty()) {
            return null;
        }
        boolean strictRule = slotId.startsWith(StringDecoder.decode(""))
                && AdConfig.getInstance().isStrictTag(tagName);

        boolean preferLoaderTaken = false;
        for (CacheEntry entry : set) {
            AdLoader loader = entry.loader;
            int type = loader.getAdType();
            if ((!strictRule)
                    || ((!TextUtils.isEmpty(loader.getTagName()) && loader.getTagName().equals(tagName))
                    || (!TextUtils.isEmpty(loader.getSourceName()) && loader.getSourceName().equals(sourceName)))) {
                AdLog.debug(logTag, StringDecoder.decode("")
                        + tagName + StringDecoder.decode("")
                        + sourceName);
                if (skipFree || !isEnabled() || !isFree(loader)) {
                    AdLoader bestLoader = pickBestEntry(request, entry, set).loader;
                    if (!needBlockCheck
                            || !BlockChecker.isBlocked(bestLoader)) {
                        if (preferLoaderTaken && bestLoader != preferLoader) {
                            LoaderReporter.reportSkipped(preferLoader.getStatBean(), 1);
                        }
                        if (DebugConfig.isDebug()) {
                            if (autoPlay) {
                                AdLog.debug(logTag, StringDecoder.decode("")
                                        + slotId + StringDecoder.decode("")
                                        + bestLoader.getPositionId()
                                        + StringDecoder.decode("")
                                        + (bestLoader.getSourceInfo() == null ? "" : bestLoader.getSourceInfo().getPositionKey())
                                        + StringDecoder.decode("")
                                );
                            } else {
                                AdLog.debug(logTag, StringDecoder.decode("")
                                        + slotId + StringDecoder.decode("")
                                        + bestLoader.getPositionId()
                                        + StringDecoder.decode("")
                                        + (bestLoader.getSourceInfo() == null ? "" : bestLoader.getSourceInfo().getPositionKey())
                                        + StringDecoder.decode("")
                                );
                            }
                        }
                        if (DebugConfig.isDebug()) {
                            AdLog.debug(logTag, StringDecoder.decode("")
                                    + slotId + StringDecoder.decode("") + set.toString());
                        }
                        if (!autoPlay) {
                            bestLoader.markTaken();
                        }
                        bestLoader.getStatBean().setCacheScore(-1.0);
                        return bestLoader;
                    }
                    AdLog.info(logTag, StringDecoder.decode("")
                            + slotId + StringDecoder.decode("")
                            + bestLoader.getPositionId()
                            + StringDecoder.decode("") + type
                            + StringDecoder.decode("") + bestLoader.getConfigSlotId()
                            + StringDecoder.decode(""));
                    if (preferLoader != null && bestLoader == preferLoader) {
                        preferLoaderTaken = true;
                    } else {
                        LoaderReporter.reportSkipped(bestLoader.getStatBean(), 1);
                    }
                } else {
                    AdLog.debug(logTag, StringDecoder.decode("")
                            + slotId + StringDecoder.decode("")
                            + loader.getPositionId()
                            + StringDecoder.decode("")
                            + loader.getPrice()
                            + StringDecoder.decode("")
                            + (loader.getSourceInfo() == null ? "" : loader.getSourceInfo().getPositionKey())
                            + StringDecoder.decode(""));
                }
            }
        }
        return null;
    }

    public AdLoader[] takeLoaders(LoadRequest request) {
        String slotId = request.getSlotKey();
        boolean autoPlay = request.isAutoPlay();
        String tagName = request.getTagName();
        String sourceName = request.getSourceName();
        AdLoader preferLoader = request.getPreferLoader();
        boolean needBlockCheck = request.isNeedBlockCheck();
        AdLoader[] result = new AdLoader[2];
        if (!pools.containsKey(slotId)) {
            return result;
        }
        ConcurrentSkipListSet<CacheEntry> set = pools.get(slotId);
        int i = 0;
        CacheEntry first = null;
        if (set != null && !set.isEmpty()) {
            // 清理过期的缓存
            set = filterExpired(set);
            if (set.isEmpty()) {
                return result;
            }
            Iterator<CacheEntry> iterator = set.iterator();

            AdLog.debug(logTag, StringDecoder.decode(""));

            boolean strictRule = slotId.startsWith(StringDecoder.decode(""))
                    && AdConfig.getInstance().isStrictTag(tagName);

            while (iterator.hasNext() && i < 2) {
                AdLog.debug(logTag, StringDecoder.decode("") + i);
                CacheEntry entry = iterator.next();
                AdLoader loader = entry.loader;
                if ((!strictRule)
                        || (!TextUtils.isEmpty(loader.getTagName()) && loader.getTagName().equals(tagName))
                        || (!TextUtils.isEmpty(loader.getSourceName()) && loader.getSourceName().equals(sourceName))) {
                    if (!needBlockCheck || !BlockChecker.isBlocked(loader)) {
                        if (DebugConfig.isDebug()) {
                            if (autoPlay) {
                                AdLog.debug(logTag, StringDecoder.decode("")
                                        + slotId + StringDecoder.decode("")
                                        + loader.getPositionId()
                                        + StringDecoder.decode("")
                                        + (loader.getSourceInfo() == null ? "" : loader.getSourceInfo().getPositionKey())
                                        + StringDecoder.decode("")
                                );
                            } else {
                                AdLog.debug(logTag, StringDecoder.decode("")
                                        + slotId + StringDecoder.decode("")
                                        + loader.getPositionId()
                                        + StringDecoder.decode("")
                                        + (loader.getSourceInfo() == null ? "" : loader.getSourceInfo().getPositionKey())
                                        + StringDecoder.decode("")
                                );
                            }
                        }
                        if (DebugConfig.isDebug()) {
                            AdLog.debug(logTag, StringDecoder.decode("")
                                    + slotId + StringDecoder.decode("") + set.toString());
                        }
                        if (CacheHelper.isSameAd(logTag, result[0], loader)) {
                            continue;
                        }
                        first = entry;
                        loader.getStatBean().setCacheScore(-1.0);
                        result[i] = loader;
                        i++;
                    } else {
                        AdLog.info(logTag, StringDecoder.decode("")
                                + slotId + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("") + loader.getAdType()
                                + StringDecoder.decode("") + loader.getConfigSlotId()
                                + StringDecoder.decode(""));
                        if (preferLoader == null || loader != preferLoader) {
                            LoaderReporter.reportSkipped(loader.getStatBean(), 1);
                        } else {
                            AdLog.info(StringDecoder.decode(""),
                                    StringDecoder.decode("") + loader.getTagName()
                                            + StringDecoder.decode("") + loader.getPositionId()
                                            + StringDecoder.decode("")
                            );
                        }
                    }
                }
            }
        }
        if (i > 0 && (!TextUtils.isEmpty(tagName) || !TextUtils.isEmpty(sourceName))) {
            AdLoader bestLoader = pickBestEntry(request, first, set).loader;
            if (i == 2) {
                AdLoader firstLoader = result[0];
                AdLoader secondLoader = result[1];
                if (bestLoader == firstLoader || bestLoader == secondLoader) {
                    if (firstLoader.getPrice() == secondLoader.getPrice() && secondLoader == bestLoader) {
                        result[0] = secondLoader;
                        result[1] = firstLoader;
                    }
                } else if (firstLoader.getPrice() == secondLoader.getPrice()) {
                    result[0] = bestLoader;
                    result[1] = firstLoader;
                } else {
                    result[1] = bestLoader;
                }
            } else {
                result[0] = bestLoader;
            }
        }
        if (!autoPlay) {
            for (int j = 0; j < result.length; j++) {
                if (result[j] != null) {
                    result[j].markTaken();
                }
            }
        }

        return result;
    }

    public int countLoaders(String adSenseSlotKey, boolean loadingOnly) {
        if (adSenseSlotKey == null) {
            return 0;
        }
        if (pools.containsKey(adSenseSlotKey)) {
            ConcurrentSkipListSet<CacheEntry> set = pools.get(adSenseSlotKey);
            set = (set == null || set.isEmpty())
                    ? set
                    : filterExpired(set);
            List<CacheEntry> entries = new ArrayList<>();
            if (set != null) {
                for (CacheEntry entry : set) {
                    AdLoader loader = entry.loader;
                    if (loader != null) {
                        if (loadingOnly) {
                            entries.add(entry);
                        } else {
                            if (!isFree(loader)) {
                                entries.add(entry);
                            }
                        }
                    }
                }
            }
            return entries.size();
        } else {
            return 0;
        }
    }

    public boolean hasLoader(String adSenseSlotKey) {
        return hasLoaderMatching(adSenseSlotKey, null, null, !isEnabled());
    }

    /**
     * @param tagName    tag to match
     * @param sourceName source to match
     */
    public boolean hasLoaderFor(String adSenseSlotKey, String tagName, String sourceName) {
        return hasLoaderMatching(adSenseSlotKey, tagName, sourceName, !isEnabled());
    }

    public boolean hasLoaderMatching(String adSenseSlotKey, String tagName, String sourceName, boolean skip) {
        if (adSenseSlotKey == null) {
            return false;
        }
        if (!pools.containsKey(adSenseSlotKey)) {
            return false;
        }
        ConcurrentSkipListSet<CacheEntry> set = pools.get(adSenseSlotKey);
        set = (set == null || set.isEmpty())
                ? set
                : filterExpired(set);
        if (set == null || set.isEmpty()) {
            return false;
        }
        boolean strictRule = adSenseSlotKey.startsWith
                (StringDecoder.decode("")) && AdConfig.getInstance().isStrictTag(tagName);
        if (strictRule) {
            for (CacheEntry entry : set) {
                AdLoader loader = entry.loader;
                if (skip || !isFree(loader)) {
                    if (!TextUtils.isEmpty(loader.getTagName()) && loader.getTagName().equals(tagName)
                            || !TextUtils.isEmpty(loader.getSourceName()) && loader.getSourceName().equals(sourceName)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            if (skip) {
                return true;
            }
            for (CacheEntry entry : set) {
                if (entry.loader.getUseCount() > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean hasLoaderFlag(String adSenseSlotKey, boolean skip) {
        return hasLoaderMatching(adSenseSlotKey, null, null, skip);
    }

    public void addLoader(String adSenseSlotKey, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (!loader.isCacheable()) {
            if (DebugConfig.isDebug()) {
                AdLog.debug(logTag, StringDecoder.decode("")
                        + adSenseSlotKey + StringDecoder.decode("")
                        + loader.getPositionId() + StringDecoder.decode("")
                        + (loader.getSourceInfo() != null ? loader.getSourceInfo().getPositionKey() : "")
                        + StringDecoder.decode("")
                );
            }
            return;
        }

        if (loader.isDisposed()) {
            if (DebugConfig.isDebug()) {
                AdLog.debug(logTag, StringDecoder.decode("")
                        + adSenseSlotKey
                        + StringDecoder.decode("")
                        + loader.getPositionId()
                        + StringDecoder.decode("")
                        + (loader.getSourceInfo() != null ? loader.getSourceInfo().getPositionKey() : "")
                        + StringDecoder.decode("")
                );
            }
            return;
        }

        boolean needRefresh;
        AdSourceInfo adSenseSourceInfo = loader.getSourceInfo();
        if (adSenseSourceInfo != null) {
            if (adSenseSourceInfo.isDirectAd()
                    || adSenseSourceInfo.isFillAd()) {
                loader.applyDirectStrategy();
                needRefresh = true;
            } else {
                if (adSenseSourceInfo.isKeepAlive()) {
                    loader.applyKeepStrategy();
                    needRefresh = false;
                } else if (!adSenseSourceInfo.isReusable()) {
                    needRefresh = true;
                } else {
                    loader.applyReuseStrategy();
                    needRefresh = false;
                }
            }
        } else {
            needRefresh = true;
        }
        AdLoader loaderCache = loader.toCacheLoader();
        ConcurrentSkipListSet<CacheEntry> entries;
        if (pools.containsKey(adSenseSlotKey)) {
            entries = pools.get(adSenseSlotKey);
            if (entries == null) {
                entries = new ConcurrentSkipListSet<>();
            }
        } else {
            entries = new ConcurrentSkipListSet<>();
            pools.put(adSenseSlotKey, entries);
        }
        entries.add(CacheEntry.of(loaderCache));
        if (DebugConfig.isDebug()) {
            AdLog.debug(logTag, StringDecoder.decode("")
                    + adSenseSlotKey + StringDecoder.decode("")
                    + loaderCache.getPositionId() + StringDecoder.decode("")
                    + loaderCache.getPrice() + StringDecoder.decode("")
                    + (loaderCache.getSourceInfo() != null ? loaderCache.getSourceInfo().getPositionKey() : "")
                    + StringDecoder.decode("")
            );
        }
        if (needRefresh) {
            trimOverflow(entries, loader);
        }
        int currentIndex = adSenseSourceInfo != null && adSenseSourceInfo.isIndexFromOne()
                && loader.getLinkedLoader() != null ? 1 : 0;
        reindexEntries(entries, currentIndex);
        pools.put(adSenseSlotKey, entries);

        if (DebugConfig.isDebug()) {
            AdLog.debug(logTag, StringDecoder.decode("")
                    + adSenseSlotKey + StringDecoder.decode("") + entries.toString());
        }
    }

    public void removeLoader(String adSenseSlotKey, AdLoader loader) {
        AdLog.debug(logTag, StringDecoder.decode("") + adSenseSlotKey);
        if (adSenseSlotKey == null) {
            return;
        }
        if (pools.containsKey(adSenseSlotKey)) {
            ConcurrentSkipListSet<CacheEntry> entries = pools.get(adSenseSlotKey);
            if (DebugConfig.isDebug()) {
                AdLog.debug(logTag,
                        StringDecoder.decode("")
                                + adSenseSlotKey + StringDecoder.decode("")
                                + entries.toString()
                );
            }
            if (entries.isEmpty()) {
                return;
            }
            CacheEntry entry = CacheEntry.of(loader);
            boolean del = entries.remove(entry);
            AdLog.debug(logTag, StringDecoder.decode("")
                    + del);
            if (del) {
                AdLog.debug(logTag, StringDecoder.decode("")
                        + adSenseSlotKey + StringDecoder.decode("")
                        + loader.getPositionId() + StringDecoder.decode("")
                        + (loader.getSourceInfo() == null ? "" : loader.getSourceInfo().getPositionKey())
                        + StringDecoder.decode(""));
                if (DebugConfig.isDebug()) {
                    AdLog.debug(logTag, StringDecoder.decode("")
                            + adSenseSlotKey + StringDecoder.decode("") + entries.toString());
                }
            } else {
                removeEntry(adSenseSlotKey, entries, entry);
                if (DebugConfig.isDebug()) {
                    AdLog.debug(logTag, StringDecoder.decode("")
                            + adSenseSlotKey + StringDecoder.decode("")
                            + pools.get(adSenseSlotKey).toString()
                    );
                }
            }
            CacheHelper.notifyUpdated(entries, false);
        }
    }

    public String describeSlot(String slot) {
        StringBuilder view = new StringBuilder(StringDecoder.decode(""));
        ConcurrentSkipListSet<CacheEntry> set = pools.get(slot);
        if (set != null) {
            view.append(StringDecoder.decode(""));
            view.append(slot);
            view.append(StringDecoder.decode(""));
            for (CacheEntry entry : set) {
                view.append(entry.loader.getPositionId());
                view.append(StringDecoder.decode(""));
            }
        }
        return view.toString();
    }

    /*
     *  删除被废弃或者缓存过期的广告
     * */
    public ConcurrentSkipListSet<CacheEntry> filterExpired(ConcurrentSkipListSet<CacheEntry> set) {
        if (set == null) {
            return null;
        }
        boolean anyDeleteEntry = false;
        List<AdLoader> loadersList = new ArrayList<>();
        int type = -1;
        for (CacheEntry entry : set) {
            AdLoader loader = entry.loader;
            boolean isFree = loader.getUseCount() == 0;
            type = loader.getAdType();
            boolean delete = false;
            // 首先判断是否过期
            if (entry.isExpired()) {
                reportRemoval(loader, 1, 0);
                // 直接删除过期的
                delete = set.remove(entry);
                AdLog.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + loader.getTagName()
                                + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("")
                                + loader.getPrice()
                                + StringDecoder.decode("")
                                + delete);
                anyDeleteEntry = true;
            } else if (loader.hasEvent(4)) {

                reportRemoval(loader, 3, 4);
                delete = set.remove(entry);
                AdLog.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + loader.getTagName()
                                + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("")
                                + loader.getPrice()
                                + StringDecoder.decode("")
                );
                anyDeleteEntry = true;
            } else if (loader.hasEvent(8)) {

                reportRemoval(loader, 3, 8);
                delete = set.remove(entry);
                AdLog.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + loader.getTagName()
                                + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("")
                                + loader.getPrice()
                                + StringDecoder.decode("")
                );
                anyDeleteEntry = true;
            } else if (loader.hasEvent(2)) {

                reportRemoval(loader, 3, 2);
                delete = set.remove(entry);
                AdLog.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + loader.getTagName()
                                + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("")
                                + loader.getPrice()
                                + StringDecoder.decode("")
                );
                anyDeleteEntry = true;
            } else if (loader.hasEvent(16)) {

                reportRemoval(loader, 3, 16);
                // the result is ignored so the loader is also removed by removeDuplicates
                set.remove(entry);
                AdLog.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + loader.getTagName()
                                + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("")
                                + loader.getPrice()
                                + StringDecoder.decode("")
                );
                anyDeleteEntry = true;
            } else if (loader.isDisposed()) {
                reportRemoval(loader, 2, 0);
                delete = set.remove(entry);
                AdLog.info(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + loader.getTagName()
                                + StringDecoder.decode("")
                                + loader.getPositionId()
                                + StringDecoder.decode("")
                                + loader.getPrice()
                                + StringDecoder.decode("")
                );
                anyDeleteEntry = true;
                isFree = false;
            } else {
                // a live entry stays: nothing to hand over or de-duplicate
                continue;
            }
            if (anyDeleteEntry && isFree) {
                AdLoader cacheLoader = findBestLoader(loader);
                destroyLoader(entry.loader, cacheLoader);
            }
            if (anyDeleteEntry && !delete) {
                loadersList.add(loader);
            }
        }
        if (loadersList.size() != 0) {
            set = removeDuplicates(set, loadersList);
            loadersList.clear();
        }
        if (anyDeleteEntry) {
            if (set == null || set.size() == 0) {
                notifyEmpty(type);
            }
            CacheHelper.notifyUpdated(set, false);
        }
        return set;
    }

    private ConcurrentSkipListSet<CacheEntry> removeDuplicates(ConcurrentSkipListSet<CacheEntry> entries, List<AdLoader> loaders) {
        if (loaders == null || loaders.size() == 0) {
            return entries;
        }
        if (entries == null) {
            return null;
        }
        if (entries.size() == 0) {
            return entries;
        }
        List<CacheEntry> entriesToKeep = new ArrayList<>();
        for (CacheEntry entry : entries) {
            boolean isDuplicate = false;
            for (AdLoader loader : loaders) {
                if (entry.loader.getSourceKey().equals(loader.getSourceKey()) &&
                        entry.loader.getPositionId().equals(loader.getPositionId())) {
                    isDuplicate = true;
                    AdLog.warn(logTag, StringDecoder.decode("")
                            + loader.getPositionId());
                    break;
                }
            }
            if (!isDuplicate) {
                entriesToKeep.add(entry);
            }
        }
        entries.clear();
        entries.addAll(entriesToKeep);
        return entries;
    }

    private void removeEntry(String slot, ConcurrentSkipListSet<CacheEntry> set, CacheEntry target) {
        if (target == null) {
            return;
        }
        AdLog.warn(logTag, StringDecoder.decode("")
                + target.loader.getPositionId());
        List<CacheEntry> entriesToKeep = new ArrayList<>(set);
        CacheEntry entryToDelete = null;
        for (CacheEntry entry : entriesToKeep) {
            if (entry.loader == target.loader) {
                entryToDelete = entry;
                break;
            }
        }
        if (entryToDelete != null) {
            entriesToKeep.remove(entryToDelete);
        }
        pools.put(slot, new ConcurrentSkipListSet<>(entriesToKeep));
    }

    private CacheEntry pickBestEntry(LoadRequest request, CacheEntry defaultEntry, ConcurrentSkipListSet<CacheEntry> set) {
        CacheEntry maybeTarget = defaultEntry;
        String adSenseSlotKey = request.getSlotKey();
        String tagName = request.getTagName();
        String sourceName = request.getSourceName();
        boolean skipFree = request.isSkipFree();
        boolean needBlockCheck = request.isNeedBlockCheck();
        if (!TextUtils.isEmpty(tagName) || !TextUtils.isEmpty(sourceName)) {
            List<CacheEntry> entries = new ArrayList<>();
            AdLoader entryLoader = maybeTarget.loader;
            double price = entryLoader.getPrice();
            for (CacheEntry entry : set) {
                AdLoader loader = entry.loader;
                if (loader == null || entry.isExpired() || loader.isDisposed() ||
                        entry == defaultEntry) {
                    continue;
                }
                if (skipFree || !isEnabled() || !isFree(loader)) {
                    if (needBlockCheck
                            && BlockChecker.isBlocked(loader)) {
                        continue;
                    }
                    if (price == loader.getPrice()) {
                        if (entries.size() == 0) {
                            entries.add(defaultEntry);
                        }
                        entries.add(entry);
                    } else {
                        // stop at the first entry with another price
                        break;
                    }
                } else {
                    AdLog.debug(logTag, StringDecoder.decode("")
                            + adSenseSlotKey + StringDecoder.decode("")
                            + loader.getPositionId()
                            + StringDecoder.decode("")
                            + (loader.getSourceInfo() == null ? "" : loader.getSourceInfo().getPositionKey())
                            + StringDecoder.decode(""));
                }
            }
            if (entries.size() > 0) {
                // order by tagName match, then sourceName match, then cache time
                Collections.sort(entries, (entry1, entry2) -> {
                    boolean b1 = entry1.loader.getTagName()
                            .equals(tagName);
                    boolean b2 = entry2.loader.getTagName()
                            .equals(tagName);
                    boolean c1 = entry1.loader.getSourceName() != null
                            && entry1.loader.getSourceName().equals(sourceName);
                    boolean c2 = entry2.loader.getSourceName() != null
                            && entry2.loader.getSourceName().equals(sourceName);
                    if (b1 && b2) {
                        // both match target tagName
                        return Long.compare(entry1.getCacheTime(), entry2.getCacheTime());
                    }
                    // single common tagName match
                    if (b1) {
                        return -1;
                    }
                    if (b2) {
                        return 1;
                    }
                    // both match target sourceName
                    if (c1 && c2) {
                        return Long.compare(entry1.getCacheTime(), entry2.getCacheTime());
                    }
                    // single common sourceName match
                    if (c1) {
                        return -1;
                    }
                    if (c2) {
                        return 1;
                    }

                    // otherwise compare by cache time
                    return Long.compare(entry1.getCacheTime(), entry2.getCacheTime());
                });
                dumpCandidates(entries, adSenseSlotKey, tagName, sourceName);
                maybeTarget = entries.get(0);
                AdLog.debug(logTag, StringDecoder.decode("") + adSenseSlotKey
                        + StringDecoder.decode("")
                        + maybeTarget.loader.getTagName()
                        + StringDecoder.decode("")
                        + maybeTarget.loader.getPositionId());
            } else {
                AdLog.debug(logTag, StringDecoder.decode("") + adSenseSlotKey
                        + StringDecoder.decode("")
                        + defaultEntry.loader.getPositionId());
            }
        }
        return maybeTarget;
    }

    private void dumpCandidates(List<CacheEntry> entries, String adSenseSlotKey, String tagName, String sourceName) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""))
                .append(adSenseSlotKey).append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(tagName).append(StringDecoder.decode(""))
                .append(sourceName).append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (CacheEntry entry : entries) {
            builder.append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .append(entry.loader.getTagName())
                    .append(StringDecoder.decode(""))
                    .append(entry.loader.getSourceName())
                    .append(StringDecoder.decode(""))
                    .append(entry.loader.getPositionId())
                    .append(StringDecoder.decode(""))
                    .append(entry.loader.getSource().getName())
                    .append(StringDecoder.decode(""))
                    .append(entry.loader.getEcpm())
                    .append(StringDecoder.decode(""))
                    .append(entry.getCacheTime())
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }
        builder.append(StringDecoder.decode(""));
        AdLog.debug(logTag, builder.toString());
    }

    private boolean hasLoaders(String slot) {
        if (slot == null) {
            return false;
        }
        if (pools.containsKey(slot)) {
            ConcurrentSkipListSet<CacheEntry> set = pools.get(slot);
            set = (set == null || set.isEmpty())
                    ? set
                    : filterExpired(set);
            List<CacheEntry> entries = new ArrayList<>();
            if (set != null) {
                for (CacheEntry entry : set) {
                    AdLoader loader = entry.loader;
                    if (loader != null) {
                        if (loader.getUseCount() > 0) {
                            entries.add(entry);
                        }
                    }
                }
            }
            return !entries.isEmpty();
        } else {
            return false;
        }
    }

    public static class Factories {
        private static final PrefixedFactory prefixed = new PrefixedFactoryImpl();
        private static final NamedFactory named = new NamedFactoryImpl();
        private static final PlainFactory plain = new PlainFactoryImpl();
        private static final TaggedFactory tagged = new TaggedFactoryImpl();

        private Factories() {
        }

        public static PrefixedFactory prefixedFactory() {
            return prefixed;
        }

        public static NamedFactory namedFactory() {
            return named;
        }

        public static TaggedFactory taggedFactory() {
            return tagged;
        }

        public static PlainFactory plainFactory() {
            return plain;
        }
    }
}
