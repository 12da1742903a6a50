package unnamed;

import java.util.Map;

public final class MapWrappers {
	/** Returns the given map unchanged. */
	public static Map wrap(Map map) {
		// The same instance is returned, so writes through the result reach the caller's map.
		return map;
	}
}
