/*
 * Matches a value only when it is null and describes itself as "null". The factories return either
 * a bare instance or one passed through MatcherWrapper.wrap.
 */
package unnamed;

import org.hamcrest.Factory;

public class NullMatcher<T> extends MatcherBase<T> {

    @Factory
    public static ValueMatcher<Object> nullValue() {
        return MatcherWrapper.wrap(nullValueForObject());
    }

    @Factory
    public static <T> ValueMatcher<T> nullValueOf(Class<T> type) {
        // The type argument only fixes T; its value is never read.
        return new NullMatcher<T>();
    }

    @Factory
    public static <T> ValueMatcher<T> nullValueOfType(Class<T> type) {
        return MatcherWrapper.wrap(nullValueOf(type));
    }

    @Factory
    public static ValueMatcher<Object> nullValueForObject() {
        return new NullMatcher<Object>();
    }

    @Override
    public void describeTo(MatchDescription description) {
        description.appendText("null");
    }

    @Override
    public boolean matches(Object o) {
        return o == null;
    }
}
