package unnamed;

import com.google.common.base.Ascii;

/** Lower-cases ASCII letters and leaves every other character as it is. */
public final class StringNormalizer {

    private StringNormalizer() {
    }

    public static String normalize(String value) {
        return Ascii.toLowerCase(value);
    }
}
