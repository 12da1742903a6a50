package unnamed;

/**
 * Produces a result from a boolean flag
 *
 * @param <R> The result type
 */
public interface Evaluator<R> {
  /**
   * Evaluates and returns the result
   *
   * @return Result of evaluation
   */
  R evaluate(boolean isNativeMode);
}
