/*
 * Wraps Glide's FactoryPools.threadSafe. The Factory interface lets callers name the factory type
 * without importing Glide's own.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

/** Bounded pools that make a new object when empty. */
public final class ObjectPools {
  private ObjectPools() {}

  public static <T extends FactoryPools.Poolable> Pools.Pool<T> threadSafe(
      int size, Factory<T> factory) {
    // size bounds how many released objects the pool keeps. When the pool is empty, factory makes
    // a new object.
    return FactoryPools.threadSafe(size, factory);
  }

  public interface Factory<T> extends FactoryPools.Factory<T> {}
}
