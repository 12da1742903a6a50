/*
 * Returns the build flag on every call; the class holds no state and cannot be instantiated.
 */
package unnamed;

/** Whether this is a debug build: {@link BuildInfo#DEBUG}. */
public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebug() {
        return BuildInfo.DEBUG;
    }
}
