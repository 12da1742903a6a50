package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;
import com.google.errorprone.annotations.Immutable;

/**
 * An {@link EndpointPair} represents the pair of endpoints connecting an edge in a graph or
 * network. The endpoints in the pair have a defined order for directed graphs and networks, while
 * this order is undefined (and not necessarily stable between calls) for undirected graphs or
 * networks.
 * EndpointPair 表示“图或网络中连接一条边的端点对”。端点对定义了有向图或网络的顺序，而这个顺序对于无向图或网络来说是未定义的（且在不同调用之间不一定稳定）。
 */
@Beta
@Immutable(containerOf = "N")
public abstract class EndpointPair<N> implements Iterable<N> {
  /**
   * Neither node is ever null, which the constructor enforces. So equals, hashCode and
   * adjacentNode can call methods on them directly.
   */
  private final N nodeU;
  private final N nodeV;

  /**
   * The constructor is private, so Directed and Undirected below are the only subclasses, and
   * isOrdered() tells which one an instance is.
   */
  private EndpointPair(N nodeU, N nodeV) {
    this.nodeU = NullChecks.checkNotNull(nodeU);
    this.nodeV = NullChecks.checkNotNull(nodeV);
  }

  /** Returns an {@link EndpointPair} representing the endpoints of an edge in a directed graph. */
  public static <N> EndpointPair<N> directed(N source, N target) {
    return new Directed<>(source, target);
  }

  /**
   * Returns an {@link EndpointPair} representing the endpoints of an edge in an undirected graph.
   * The {@link #nodeU} and {@link #nodeV} values are chosen arbitrarily, and under the current
   * implementation, {@code nodeU} is the second parameter and {@code nodeV} is the first parameter.
   */
  public static <N> EndpointPair<N> undirected(N nodeU, N nodeV) {
    // The arguments are stored swapped, so callers must not expect nodeU() to return the first
    // argument. Undirected equality and hashing ignore the order, so the swap does not change
    // them.
    return new Undirected<>(nodeV, nodeU);
  }

  /**
   * Returns an {@link EndpointPair} representing the endpoints of an edge in {@code graph}. The
   * {@link #nodeU} and {@link #nodeV} values are chosen arbitrarily for undirected graphs.
   */
  public static <N> EndpointPair<N> ofGraph(GraphTraits<?> graph, N nodeU, N nodeV) {
    // The graph's directedness alone picks the kind. For a directed graph, nodeU becomes the
    // source.
    return graph.isDirected() ? directed(nodeU, nodeV) : undirected(nodeU, nodeV);
  }

  /**
   * Returns an {@link EndpointPair} representing the endpoints of an edge in {@code network}. The
   * {@link #nodeU} and {@link #nodeV} values are chosen arbitrarily for undirected graphs.
   */
  public static <N> EndpointPair<N> ofNetwork(
      NetworkTraits<?, ?> network, N nodeU, N nodeV) {
    return network.isDirected() ? directed(nodeU, nodeV) : undirected(nodeU, nodeV);
  }

  /**
   * Returns a value representing one of this edge's endpoints.
   * 如果这个端点是有序的（有方向），那么 nodeU是原节点（即为“有向边的起点”）

   * <p>If {@code isOrdered()} is true, {@code nodeU} is the node that is the source of this edge.
   *
   * <p>If {@code isOrdered()} is false, {@code nodeU} is not guaranteed to be stable across calls to
   * {@code nodeU} or {@code nodeV}. See {@link EndpointPair}.
   * 如果这个端点是无序的（无方向），则对于这个端点的每次调用，并无法保证nodeU和nodeV顺序的稳定性
   */
  public final N nodeU() {
    return nodeU;
  }

  /**
   * Returns a value representing one of this edge's endpoints.
   *
   * <p>If {@code isOrdered()} is true, {@code nodeV} is the node that is the target of this edge.
   *
   * <p>If {@code isOrdered()} is false, {@code nodeU} is not guaranteed to be stable across calls to
   * {@code nodeU} or {@code nodeV}. See {@link EndpointPair}.
   *
   * @see #nodeU()
   */
  public final N nodeV() {
    return nodeV;
  }

  /** Iterates over {@link #nodeU()} and then {@link #nodeV()}. */
  @Override
  public final UnmodifiableIterator<N> iterator() {
    // Always yields exactly two elements, even for a self-loop where both nodes are equal.
    return Iterators.forArray(nodeU, nodeV);
  }

  /**
   * Returns the component endpoint that is not equal to {@code node}.
   *
   * @throws IllegalArgumentException if the input node is not one of the endpoints of the pair
   */
  public final N adjacentNode(Object node) {
    // A null node throws NullPointerException here. For a self-loop the first branch matches and
    // returns a node equal to the argument.
    if (node.equals(nodeU)) {
      return nodeV;
    } else if (node.equals(nodeV)) {
      return nodeU;
    } else {
      throw new IllegalArgumentException(
          String.format(
              "EndpointPair %s does not contain node %s", this, node));
    }
  }

  /**
   * If this {@link EndpointPair} {@link #isOrdered()}, returns the node which is the source.
   *
   * @throws UnsupportedOperationException if this {@link EndpointPair} is not ordered
   */
  public abstract N source();

  /**
   * If this {@link EndpointPair} {@link #isOrdered()}, returns the node which is the target.
   *
   * @throws UnsupportedOperationException if this {@link EndpointPair} is not ordered
   */
  public abstract N target();

  /**
   * Returns true if this {@code EndpointPair} is an ordered pair (i.e. represents the pair of
   * endpoints of a directed edge in a directed graph).
   * 如果是有序的（有方向），返回true，即表示这是一个有向边的图端点对
   */
  public abstract boolean isOrdered();

  /**
   * Two ordered {@link EndpointPair}s are equal if their {@link #source()} and {@link #target()}
   * values are equal.
   *
   * <p>An ordered {@link EndpointPair} and an unordered {@link EndpointPair} are never equal.
   *
   * <p>Two unordered {@link EndpointPair}s are equal if they contain the same nodes.
   */
  @Override
  public abstract boolean equals(Object obj);

  /**
   * The hash code is equal for ordered {@link EndpointPair}s if the hashes of their {@link
   * #source()} and {@link #target()} values are equal.
   *
   * <p>The hash code of an unordered {@link EndpointPair} is equal to the addition of the hashes of
   * its {@link #nodeU} and {@link #nodeV} values.
   */
  @Override
  public abstract int hashCode();

  /**
   * An {@link EndpointPair} implementation for ordered (a.k.a. directed) edges.
   * 端点对实现-有序-有向
   */
  public static final class Directed<N> extends EndpointPair<N> {
    private Directed(N source, N target) {
      super(source, target);
    }

    @Override
    public N source() {
      return nodeU();
    }

    @Override
    public N target() {
      return nodeV();
    }

    @Override
    public boolean isOrdered() {
      return true;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof EndpointPair)) {
        return false;
      }
      EndpointPair<?> other = (EndpointPair<?>) obj;
      // isOrdered() is checked first, so source() is never called on an Undirected, where it would
      // throw.
      return isOrdered() == other.isOrdered()
          && source().equals(other.source())
          && target().equals(other.target());
    }

    @Override
    public int hashCode() {
      // Order matters for equality: <a -> b> and <b -> a> are not equal.
      return HashUtil.hashOf(source(), target());
    }

    @Override
    public String toString() {
      return "<" + source() + " -> " + target() + ">";
    }
  }

  /**
   * An {@link EndpointPair} implementation for unordered (a.k.a. undirected) edges.
   * 端点对实现-无序-无方向
   */
  public static final class Undirected<N> extends EndpointPair<N> {
    private Undirected(N nodeU, N nodeV) {
      super(nodeU, nodeV);
    }

    @Override
    public N source() {
      // Both source() and target() throw for every Undirected instance.
      throw new UnsupportedOperationException("Cannot call source()/target() on a EndpointPair from an undirected graph. Consider calling adjacentNode(node) if you already have a node, or nodeU()/nodeV() if you don't.");
    }

    @Override
    public N target() {
      throw new UnsupportedOperationException("Cannot call source()/target() on a EndpointPair from an undirected graph. Consider calling adjacentNode(node) if you already have a node, or nodeU()/nodeV() if you don't.");
    }

    @Override
    public boolean isOrdered() {
      return false;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof EndpointPair)) {
        return false;
      }
      EndpointPair<?> other = (EndpointPair<?>) obj;
      // An unordered pair never equals an ordered one, even when both hold the same nodes.
      if (isOrdered() != other.isOrdered()) {
        return false;
      }
      // Equal if the nodes match.
      if (nodeU().equals(other.nodeU())) {
        // Returning here without trying the swapped test is enough. If nodeU matches other.nodeU,
        // a swapped match would need all four nodes equal, and this test accepts that case too.
        return nodeV().equals(other.nodeV());
      } else if (nodeU().equals(other.nodeV()) && nodeV().equals(other.nodeU())) {
        // Equal if the nodes are both the other swapped.
        return true;
      }
      return false;
    }

    /**
     * Addition is commutative, so [a, b] and [b, a] hash alike, which keeps hashCode consistent
     * with equals. Node hashes 3 and 5 give 8 in either order. An int overflow wraps without
     * error.
     */
    @Override
    public int hashCode() {
      // The hash code is the same regardless of the order of nodeU and nodeV.
      return nodeU().hashCode() + nodeV().hashCode();
    }

    @Override
    public String toString() {
      return "[" + nodeU() + ", " + nodeV() + "]";
    }
  }
}
