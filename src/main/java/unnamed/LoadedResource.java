/*
 * The size counts toward the memory cache's byte budget, and recycle frees the value.
 */
package unnamed;

import androidx.annotation.NonNull;

/** A loaded resource: its value, its size in bytes, and how to free it. */
public interface LoadedResource<Z> {
  @NonNull
  Z get();

  int getSize();

  void recycle();
}
