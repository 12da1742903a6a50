package unnamed;

/**
 * A byte array read from a moving position up to a limit. One class under the app's three names for
 * it ({@code ParsableByteArray}, {@code aa1}, {@code ByteCursor}); every member hands on to
 * ExoPlayer's {@link com.google.android.exoplayer2.util.ParsableByteArray}. Reads are big-endian.
 */
public final class ParsableByteArray {

    private final com.google.android.exoplayer2.util.ParsableByteArray bytes;

    /** An empty array. */
    public ParsableByteArray() {
        bytes = new com.google.android.exoplayer2.util.ParsableByteArray();
    }

    /** {@code limit} zero bytes, with the limit at the end. */
    public ParsableByteArray(int limit) {
        bytes = new com.google.android.exoplayer2.util.ParsableByteArray(limit);
    }

    /** The data. */
    public byte[] juejin() {
        return bytes.getData();
    }

    public byte[] data() {
        return bytes.getData();
    }

    /** The position. */
    public int laoying() {
        return bytes.getPosition();
    }

    public int position() {
        return bytes.getPosition();
    }

    /** Sets the position. */
    public void y(int position) {
        bytes.setPosition(position);
    }

    public void setPosition(int position) {
        bytes.setPosition(position);
    }

    public int limit() {
        return bytes.limit();
    }

    /** Sets the limit. */
    public void x(int limit) {
        bytes.setLimit(limit);
    }

    /** The length of the data array. */
    public int huojian() {
        return bytes.capacity();
    }

    /** The bytes between the position and the limit. */
    public int remaining() {
        return bytes.bytesLeft();
    }

    /** Skips bytes. */
    public void z(int count) {
        bytes.skipBytes(count);
    }

    public void skip(int count) {
        bytes.skipBytes(count);
    }

    /** Takes {@code data} with position 0 and the given limit. */
    public void w(byte[] data, int limit) {
        bytes.reset(data, limit);
    }

    public void reset(byte[] data, int limit) {
        bytes.reset(data, limit);
    }

    /** Reads an unsigned byte. */
    public int m() {
        return bytes.readUnsignedByte();
    }

    /** Reads one byte as a character. */
    public char readChar() {
        return (char) bytes.readUnsignedByte();
    }

    /** Reads an unsigned 16-bit value. */
    public int s() {
        return bytes.readUnsignedShort();
    }

    /** Reads an unsigned 24-bit value. */
    public int p() {
        return bytes.readUnsignedInt24();
    }

    /** Reads a signed 32-bit value. */
    public int lanwang() {
        return bytes.readInt();
    }

    /** Reads an unsigned 32-bit value. */
    public long o() {
        return bytes.readUnsignedInt();
    }

    /**
     * Reads a number coded as in UTF-8 (FLAC's coded sample or frame number).
     *
     * @throws NumberFormatException if the bytes are no such coding.
     */
    public long t() {
        return bytes.readUtf8EncodedLong();
    }

    /** Reads {@code length} bytes as UTF-8. */
    public String readString(int length) {
        return bytes.readString(length);
    }

    /** Reads a line ended by \n, \r\n or \r (or the limit), or returns null at the limit. */
    public String readLine() {
        return bytes.readLine();
    }
}
