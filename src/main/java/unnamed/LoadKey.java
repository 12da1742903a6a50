/*
 * Identifies one engine request by value. equals compares all eight fields, hashCode is computed
 * once and cached, and updateDiskCacheKey feeds a subset of the fields into a digest. The
 * constructor rejects null for every reference field, so equals and hashCode dereference those
 * fields without checks.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Objects;

/**
 * The engine's key for one request: equal for loads of the same model, signature, size,
 * transformations, classes and options. The resource disk cache keeps a decoded result under it.
 */
public final class LoadKey implements CacheKey {
  private final Object model;
  private final CacheKey signature;
  private final int width;
  private final int height;
  private final Map<Class<?>, ResourceTransformation<?>> transformations;
  private final Class<?> resourceClass;
  private final Class<?> transcodeClass;
  private final LoadOptions options;
  /**
   * Computed lazily, with 0 meaning not yet computed. A key whose hash really is 0 recomputes it
   * on every call and gets the same result each time.
   */
  private int hashCode;

  LoadKey(
      Object model,
      CacheKey signature,
      int width,
      int height,
      Map<Class<?>, ResourceTransformation<?>> transformations,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      LoadOptions options) {
    this.model = Preconditions.checkNotNull(model);
    this.signature = Preconditions.checkNotNull(signature, "Signature must not be null");
    this.width = width;
    this.height = height;
    this.transformations = Preconditions.checkNotNull(transformations);
    this.resourceClass = Preconditions.checkNotNull(resourceClass, "Resource class must not be null");
    this.transcodeClass = Preconditions.checkNotNull(transcodeClass, "Transcode class must not be null");
    this.options = Preconditions.checkNotNull(options);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LoadKey)) {
      return false;
    }
    LoadKey other = (LoadKey) o;
    // Width and height must match exactly and in order, so 100x200 and 200x100 are different keys.
    return model.equals(other.model)
        && signature.equals(other.signature)
        && width == other.width
        && height == other.height
        && transformations.equals(other.transformations)
        && resourceClass.equals(other.resourceClass)
        && transcodeClass.equals(other.transcodeClass)
        && options.equals(other.options);
  }

  @Override
  public int hashCode() {
    if (hashCode == 0) {
      hashCode =
          Objects.hash(
              model, signature, width, height, transformations, resourceClass, transcodeClass,
              options);
    }
    return hashCode;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The digest depends on the model's toString, not on its equals, so a model whose text changes
    // gives a different disk key.
    messageDigest.update(model.toString().getBytes(StandardCharsets.UTF_8));
    signature.updateDiskCacheKey(messageDigest);
    // Eight bytes: width then height as big-endian ints, for example the int 100 followed by the
    // int 200 for a 100x200 load.
    messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
    // Only each transformation's class name goes in, in the map's iteration order.
    for (ResourceTransformation<?> transformation : transformations.values()) {
      messageDigest.update(transformation.getClass().getName().getBytes(StandardCharsets.UTF_8));
    }
    messageDigest.update(transcodeClass.getName().getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public String toString() {
    // Shows only the model and the size, for logs.
    return "LoadKey{model=" + model + ", width=" + width + ", height=" + height + '}';
  }
}
