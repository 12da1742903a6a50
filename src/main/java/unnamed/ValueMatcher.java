/*
 * matches takes any Object rather than T, so callers may pass values of any type.
 */
package unnamed;

/**
 * Decides whether a value matches, and describes what it matches.
 *
 * @param <T> the type of value the matcher is meant for
 */
public interface ValueMatcher<T> {
    boolean matches(Object item);

    void describeTo(MatchDescription description);
}
