package unnamed;

import java.util.function.LongUnaryOperator;

public interface IndexedLongFunction {
  /**
   * Applies this function to the given argument.
   *
   * @param index index of the element
   * @param value the function argument
   * @return the function result.
   */
  long apply(int index, long value);

  static class Factory {
    private Factory() {}

    public static IndexedLongFunction of(LongUnaryOperator f) {

      NullChecks.requireNonNull(f);

      // index is ignored, so apply(0, v) and apply(5, v) both give f.applyAsLong(v).
      return new IndexedLongFunction() {
        @Override
        public long apply(int index, long value) {
          return f.applyAsLong(value);
        }
      };
    }
  }
}
