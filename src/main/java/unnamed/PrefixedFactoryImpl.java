/*
 * Holds an optional prefix that only toString uses. The shared instance prints
 * PrefixedFactory(null), and one made with "x" prints PrefixedFactory(x).
 */
package unnamed;

/** A prefixed factory: the shared one has no prefix. */
public class PrefixedFactoryImpl implements PrefixedFactory {
    private final String prefix;

    public PrefixedFactoryImpl() {
        this(null);
    }

    public PrefixedFactoryImpl(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return "PrefixedFactory(" + prefix + ")";
    }
}
