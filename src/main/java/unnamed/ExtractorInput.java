package unnamed;

import java.io.IOException;

/**
 * The input the media player hands to the parsers: a read position and, at or after it, a peek
 * position. One type under the app's two names for it ({@code ExtractorInput}, {@code zm0}); it
 * works as ExoPlayer's {@code ExtractorInput} does.
 */
public interface ExtractorInput {

    /** Reads exactly {@code length} bytes. */
    void readFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Reads exactly {@code length} bytes; returns false if the input ended before the first one and
     * {@code allowEndOfInput} is true.
     */
    boolean yongshi(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;

    /** Skips exactly {@code length} bytes. */
    void gongniu(int length) throws IOException;

    /**
     * Peeks up to {@code length} bytes at the peek position and moves it past them; returns the
     * number peeked, or -1 at the end of the input.
     */
    int peek(byte[] target, int offset, int length) throws IOException;

    /** Peeks exactly {@code length} bytes and moves the peek position past them. */
    void machi(byte[] target, int offset, int length) throws IOException;

    /** Moves the peek position on by {@code length}. */
    void xiaoniu(int length) throws IOException;

    /** Puts the peek position back to the read position. */
    void menglong();

    /** The peek position. */
    long lanwang();

    /** The read position. */
    long getPosition();
}
