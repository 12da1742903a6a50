package unnamed;

import java.io.IOException;

/** Peeks that stop at the end of the input. */
public final class PeekReader {

    private PeekReader() {
    }

    /** Peeks up to {@code length} bytes into {@code target} and returns how many were peeked. */
    public static int peekUpTo(ExtractorInput input, byte[] target, int offset, int length)
            throws IOException {
        int peeked = 0;
        while (peeked < length) {
            int count = input.peek(target, offset + peeked, length - peeked);
            if (count == -1) {
                break;
            }
            peeked += count;
        }
        return peeked;
    }
}
