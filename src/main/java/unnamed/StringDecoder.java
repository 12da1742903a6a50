/*
 * decode is an identity, so a hidden string reaches callers, and tests, exactly as written.
 */
package unnamed;

/**
 * Reads the app's hidden strings. They are not decoded: each call returns its argument as given.
 */
public final class StringDecoder {
  private StringDecoder() {}

  public static String decode(String value) {
    return value;
  }
}
