/*
 * equals accepts any LoadOptions and hashCode is constant, so options never tell two keys apart.
 */
package unnamed;

/** The options of a load, part of its key. None are defined, so any two are equal. */
public final class LoadOptions {
  @Override
  public boolean equals(Object o) {
    return o instanceof LoadOptions;
  }

  @Override
  public int hashCode() {
    return 1;
  }
}
