package unnamed;

/**
 * The tagged factory kind that AdLoaderCache hands to the ad core. Nothing in this code calls into it,
 * so it declares no members here.
 */
public interface TaggedFactory {
}
