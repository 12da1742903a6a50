/*
 * Consumer of one value whose accept may throw the checked type E.
 */
package unnamed;

public interface ThrowingConsumer<T, E extends Throwable> {
    void accept(T value) throws E;
}
