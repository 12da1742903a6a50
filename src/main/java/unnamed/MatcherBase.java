package unnamed;

/** Base class of the app's {@link ValueMatcher}s. */
public abstract class MatcherBase<T> implements ValueMatcher<T> {
}
