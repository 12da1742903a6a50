package unnamed;

import com.google.android.exoplayer2.util.ColorParser;

/** Hands on to ExoPlayer's {@link ColorParser}. */
public final class CssColorParser {

    private CssColorParser() {
    }

    /**
     * An ARGB colour from a CSS colour name, {@code #rgb}, {@code #rrggbb}, {@code rgb()} or
     * {@code rgba()}.
     *
     * @throws IllegalArgumentException for any other value.
     */
    public static int parseCssColor(String value) {
        return ColorParser.parseCssColor(value);
    }
}
