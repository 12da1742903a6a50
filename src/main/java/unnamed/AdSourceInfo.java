package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * An ad source in its two roles. As an ad network's descriptor (filled in by the *SourceInitializers,
 * kept by AdSourceRegistry): name, adapter and loader classes, SDK version. As the config of one ad slot
 * (read by AdLoaderCache): the keys its loaders are pooled under and how the pool keeps them.
 */
public class AdSourceInfo {
    public String sourceName;
    public Class<?> adapterClass;
    public Class<?> loaderClass;
    public int versionCode;
    public String versionName;

    public String configSlotId;
    public String positionKey;
    public String slotKey;
    /** Placement that a controller command keeps in the pool, whatever its price. */
    public String reservedPositionId;
    public boolean directAd;
    public boolean fillAd;
    public boolean keepAlive;
    public boolean reusable;
    public boolean indexFromOne;

    public String getName() {
        return sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getConfigSlotId() {
        return configSlotId;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public boolean isReservedFor(AdLoader loader) {
        return reservedPositionId != null && reservedPositionId.equals(loader.getPositionId());
    }

    public boolean isDirectAd() {
        return directAd;
    }

    public boolean isFillAd() {
        return fillAd;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isReusable() {
        return reusable;
    }

    public boolean isIndexFromOne() {
        return indexFromOne;
    }
}
