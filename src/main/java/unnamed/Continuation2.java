package unnamed;

/** The continuation made by a {@link TaskFactory}: from a result {@code A} to a result {@code R}. */
public interface Continuation2<A, R> {
}
