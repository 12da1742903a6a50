/*
 * Creates LoadKey instances. Neither the class nor the method is final, so a subclass can change
 * how keys are built. All null checks happen in the LoadKey constructor.
 */
package unnamed;

import java.util.Map;

/** Builds the engine's keys. */
public class LoadKeyFactory {
  public LoadKey buildKey(
      Object model,
      CacheKey signature,
      int width,
      int height,
      Map<Class<?>, ResourceTransformation<?>> transformations,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      LoadOptions options) {
    return new LoadKey(
        model, signature, width, height, transformations, resourceClass, transcodeClass, options);
  }
}
