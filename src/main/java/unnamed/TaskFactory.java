/*
 * Declares factories for a result task, a continuation and a success task.
 */
package unnamed;

public interface TaskFactory<T, A, R> {
    ResultTask<A> createResultTask();
    Continuation2<A, R> createContinuation();
    SuccessTask<A, T> createSuccessTask();
}
