/*
 * Compile-time constants for this build: a support package name, a debug flag that is off, and
 * release version identifiers.
 */
package unnamed;

/**
 * build信息
 */
public final class BuildInfo {

    public static final String SUPPORT_PACKAGE = "com.talratra.guang.support";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 30947;
    public static final String VERSION_NAME = "3.9.4.7";
    public static final String BUILD_TYPE = "release";

}
