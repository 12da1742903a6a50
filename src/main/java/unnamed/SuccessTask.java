package unnamed;

/** The success step made by a {@link TaskFactory}: from a result {@code A} to a task of {@code T}. */
public interface SuccessTask<A, T> {
}
