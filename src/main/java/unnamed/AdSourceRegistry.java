package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad networks known to the ad core, by source name. Each *SourceInitializer registers its network
 * at start-up; a later registration under the same name takes the place of the earlier one.
 */
public final class AdSourceRegistry {
    private static final Map<String, AdSourceInfo> SOURCES = new ConcurrentHashMap<>();

    private AdSourceRegistry() {
    }

    public static void register(AdSourceInfo info) {
        SOURCES.put(info.sourceName, info);
        AdLog.info("AdSourceRegistry", "registered " + info.sourceName + " " + info.versionName);
    }

    /** The network registered under this name, or null. */
    public static AdSourceInfo get(String sourceName) {
        return sourceName == null ? null : SOURCES.get(sourceName);
    }
}
