/*
 * Static checks that throw a NullPointerException with no message. requireNonNull is checkNotNull
 * with its result discarded.
 */
package unnamed;

/**
 * The app's not-null checks, for the graph, function, engine and parser code.
 */
public final class NullChecks {
  private NullChecks() {}

  /** Returns {@code reference}, or throws {@link NullPointerException} when it is null. */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      // There is no message, so only the stack trace shows which argument was null.
      throw new NullPointerException();
    }
    return reference;
  }

  /** Throws {@link NullPointerException} when {@code reference} is null. */
  public static void requireNonNull(Object reference) {
    checkNotNull(reference);
  }
}
