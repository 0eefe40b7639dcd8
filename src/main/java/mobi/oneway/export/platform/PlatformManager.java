package mobi.oneway.export.platform;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.oneway.export.enums.AdType;

/**
 * The platforms for each ad type (none until InitThread registers them) and the load and show flags per placement.
 */
public class PlatformManager {

    private static final Map<AdType, List<AdPlatform>> platforms =
            Collections.synchronizedMap(new EnumMap<AdType, List<AdPlatform>>(AdType.class));
    private static final Map<String, Boolean> loadFlags = Collections.synchronizedMap(new HashMap<String, Boolean>());
    private static final Map<String, Boolean> showFlags = Collections.synchronizedMap(new HashMap<String, Boolean>());

    /** Null until InitThread has registered the platforms for this type. */
    public static List<AdPlatform> getPlatforms(AdType type) {
        return platforms.get(type);
    }

    public static void setPlatforms(AdType type, List<AdPlatform> list) {
        platforms.put(type, list);
    }

    public static void setLoadFlag(String placementId, boolean loaded) {
        loadFlags.put(placementId, loaded);
    }

    public static void setShowFlag(String placementId, boolean shown) {
        showFlags.put(placementId, shown);
    }

}
