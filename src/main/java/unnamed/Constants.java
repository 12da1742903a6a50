/*
 * Holds a global boolean flag and fixed integer codes as compile-time constants.
 */
package unnamed;

public class Constants {

    public static final boolean ENABLED = true;

    public interface Codes {
        int CODE_SEVEN = 7;
        int CODE_SIX = 6;
        int CODE_ZERO = 0;
        int CODE_FIVE = 5;
    }
}
