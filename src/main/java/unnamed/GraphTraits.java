package unnamed;

/**
 * What {@link EndpointPair#ofGraph} needs to know of a graph with nodes of type {@code N}.
 */
public interface GraphTraits<N> {
  /** Returns true if the graph's edges have a direction (source to target). */
  boolean isDirected();
}
