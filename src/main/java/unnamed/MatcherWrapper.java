/*
 * Delegates both matching and describing to the wrapped matcher, so wrapping only changes the
 * object's class to a MatcherBase.
 */
package unnamed;

/** A matcher that matches and describes itself exactly as the matcher it wraps. */
public final class MatcherWrapper<T> extends MatcherBase<T> {
    private final ValueMatcher<T> matcher;

    private MatcherWrapper(ValueMatcher<T> matcher) {
        this.matcher = matcher;
    }

    /**
     * There is no null check here. A null matcher throws NullPointerException on its first use.
     */
    public static <T> ValueMatcher<T> wrap(ValueMatcher<T> matcher) {
        return new MatcherWrapper<T>(matcher);
    }

    @Override
    public boolean matches(Object item) {
        return matcher.matches(item);
    }

    @Override
    public void describeTo(MatchDescription description) {
        matcher.describeTo(description);
    }
}
