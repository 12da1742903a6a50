package unnamed;

/** The parsers' not-null check; hands on to {@link NullChecks}. */
public final class TextUtil {

    private TextUtil() {
    }

    public static String nonNull(String value) {
        return NullChecks.checkNotNull(value);
    }
}
