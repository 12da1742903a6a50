package unnamed;

import com.google.android.exoplayer2.util.Util;

/** Hands on to ExoPlayer's {@link Util}. */
public final class StringSplitter {

    private StringSplitter() {
    }

    /** FLAC's CRC-8 (polynomial 0x07) of {@code bytes[start..end)}, from {@code initialValue}. */
    public static int computeCrc(byte[] bytes, int start, int end, int initialValue) {
        return Util.crc8(bytes, start, end, initialValue);
    }

    /** Splits at each match of the regular expression {@code delimiter}, keeping empty parts. */
    public static String[] split(String value, String delimiter) {
        return Util.split(value, delimiter);
    }

    /** The elements {@code from} (inclusive) to {@code to} (exclusive). */
    public static String[] joinRange(String[] values, int from, int to) {
        return Util.nullSafeArrayCopyOfRange(values, from, to);
    }
}
