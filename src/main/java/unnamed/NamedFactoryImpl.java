/*
 * The named flag decides what toString prints. NamedFactoryImpl("a", true) prints NamedFactory(a),
 * and the no-argument form prints NamedFactory. With named false, the name is ignored.
 */
package unnamed;

/** A named factory: the shared one has no name; one made for a tag is named by it. */
public class NamedFactoryImpl implements NamedFactory {
    private final String name;
    private final boolean named;

    public NamedFactoryImpl() {
        this(null, false);
    }

    public NamedFactoryImpl(String name, boolean named) {
        this.name = name;
        this.named = named;
    }

    @Override
    public String toString() {
        return named ? "NamedFactory(" + name + ")" : "NamedFactory";
    }
}
