/*
 * DEFAULT is the only constant, so a mode field holds either DEFAULT or null.
 */
package unnamed;

/** How a {@link FetchRequest} fetches. */
public enum FetchMode {
	DEFAULT
}
