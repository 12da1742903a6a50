/*
 * Returns the resource to use at the target size, and must not return null.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Changes a decoded resource before it is cached and delivered; a load's key includes it. */
public interface ResourceTransformation<T> {
  @NonNull
  T transform(@NonNull T resource, int outWidth, int outHeight);
}
