/*
 * Wraps the two values in an array for Arrays.hashCode, so hashOf(a, b) and hashOf(b, a) usually
 * differ.
 */
package unnamed;

import java.util.Arrays;

/** Hash codes for groups of values. */
public final class HashUtil {
  private HashUtil() {}

  /** Order-dependent hash of two values (null allowed), as {@link Arrays#hashCode(Object[])}. */
  public static int hashOf(Object first, Object second) {
    return Arrays.hashCode(new Object[] {first, second});
  }
}
