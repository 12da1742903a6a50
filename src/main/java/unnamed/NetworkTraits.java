package unnamed;

/**
 * What {@link EndpointPair#ofNetwork} needs to know of a network with nodes {@code N} and edges
 * {@code E}.
 */
public interface NetworkTraits<N, E> {
  /** Returns true if the network's edges have a direction (source to target). */
  boolean isDirected();
}
