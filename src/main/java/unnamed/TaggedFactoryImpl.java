/*
 * Holds an optional tag fixed at construction; the no-argument constructor leaves it null, which
 * toString prints as TaggedFactory(null).
 */
package unnamed;

/** A tagged factory: the shared one has no tag. */
public class TaggedFactoryImpl implements TaggedFactory {
    private final String tag;

    public TaggedFactoryImpl() {
        this(null);
    }

    public TaggedFactoryImpl(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "TaggedFactory(" + tag + ")";
    }
}
