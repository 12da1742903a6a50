package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.IndexSeekMap;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Extracts FLV data, including FLV tags, as well as embedded audio and video streams.
 *
 */

public final class TaggedMediaExtractor implements Extractor {

    /**
     * States are only compared for equality in read, so their numbers need not follow the
     * order they run in.
     */
    private static final int STATE_READING_FLV_HEADER = 1;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int STATE_READING_TAG_DATA = 4;
    private static final int SCRIPT_TAG = 18;
    private static final int TAG_TYPE_AUDIO = 8;

    private static final int TAG_TYPE_VIDEO = 9;
    /** Also the sizes of the header buffers allocated in the constructor. */
    private static final int FLV_HEADER_SIZE = 9;
    private static final int FLV_TAG_HEADER_SIZE = 11;

    /**
     * 'F', 'L' and 'V' packed big-endian into 24 bits, compared with the value read from the first
     * three bytes in sniff.
     */
    private static final int FLV_TAG = ('F' << 16) | ('L' << 8) | 'V';
    public static final ExtractorsFactory FACTORY = TaggedMediaExtractor::createExtractors;

    private static final int STATE_SKIP_DATA = 3;

    /**
     * Returns an array that contains an {@link TaggedMediaExtractor}.
     */
    public static Extractor[] createExtractors() {
        return new Extractor[]{new TaggedMediaExtractor()};
    }

    private final ParsableByteArray scratch;
    private final ParsableByteArray tagHeaderBuffer;
    private final ParsableByteArray tagInfoBuffer;
    private final ParsableByteArray tagData;
    private final ScriptTagPayloadReader scriptReader;

    private int state;
    private int tagSize;
    private int tagType;
    private int dataSize;
    private long timestampMs;

    private AudioTagPayloadReader audioReader;
    private VideoTagPayloadReader videoReader;

    private ExtractorOutput extractorOutput;
    private boolean seekMapSent;
    private boolean timestampAdjusted;
    private long firstTimestampUs;

    public TaggedMediaExtractor() {
        // Four bytes is the largest single read into scratch in sniff.
        this.scratch = new ParsableByteArray(4);
        this.tagHeaderBuffer = new ParsableByteArray(FLV_HEADER_SIZE);
        this.tagInfoBuffer = new ParsableByteArray(FLV_TAG_HEADER_SIZE);
        this.tagData = new ParsableByteArray();
        this.scriptReader = new ScriptTagPayloadReader();
        state = STATE_READING_FLV_HEADER;
    }

    /**
     * Sniffs the stream and returns false at the first field that does not match, so later fields
     * are read only after earlier ones passed.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Check if FLV tag.
        input.peekFully(scratch.getData(), 0, 3);
        scratch.setPosition(0);
        if (scratch.readUnsignedInt24() != FLV_TAG) {
            return false;
        }

        // Check the header flags.
        input.peekFully(scratch.getData(), 0, 2);
        scratch.setPosition(0);
        // 0xFA covers every bit except 0x04 and 0x01, the two flags readFlvHeader tests for audio
        // and video. Any other set bit rejects the stream.
        if ((scratch.readUnsignedShort() & 0xFA) != 0) {
            return false;
        }

        // Read the header size.
        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        int size = scratch.readInt();

        input.resetPeekPosition();
        input.advancePeekPosition(size);
        // The first previous tag size must be zero.
        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        int tagSize = scratch.readInt();

        return tagSize == 0;
    }

    @Override
    public void init(ExtractorOutput output) {
        extractorOutput = output;
    }

    /**
     * A position of 0 restarts at the file header and lets the timestamp offset be computed again.
     * Any other position resumes at a tag header. Zeroing tagSize drops any pending skip.
     */
    @Override
    public void seek(long position, long timeUs) {
        if (position == 0) {
            this.state = STATE_READING_FLV_HEADER;
            timestampAdjusted = false;
        } else {
            this.state = STATE_SKIP_DATA;
        }
        this.tagSize = 0;
    }

    /**
     * Loops until a tag is handed to a reader (returns 0) or a header read hits end of stream
     * (returns -1). Skipped tags never cause a return.
     */
    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkStateNotNull(
                extractorOutput); // Asserts that the output has been set.
        while (true) {
            switch (this.state) {
                case STATE_READING_FLV_HEADER:
                    if (!readFlvHeader(input)) {
                        // We have reached the end of the stream.
                        return -1;
                    }
                    break;
                case STATE_SKIP_DATA:
                    if (!readTagHeader(input)) {
                        return -1;
                    }
                    break;
                case STATE_SKIPPING_TO_TAG_HEADER:
                    skipToTagHeader(input);
                    break;
                case STATE_READING_TAG_DATA:
                    // We don't return end of input since we are just at the end of a tag,
                    // which may not be the actual end of stream.
                    if (processTagData(input)) {
                        return 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void release() {}

    /**
     * @return False if we have reached the end of the stream.
     */
    @RequiresNonNull("extractorOutput")
    private boolean readFlvHeader(ExtractorInput input) throws IOException {
        if (!input.readFully(tagHeaderBuffer.getData(), 0, FLV_HEADER_SIZE, true)) {
            return false;
        }
        tagHeaderBuffer.setPosition(0);
        // After the four skipped bytes, readUnsignedByte() reads the flags byte and readInt() then
        // reads the header size.
        tagHeaderBuffer.skipBytes(4); // Skip leading 4 bytes
        int type = tagHeaderBuffer.readUnsignedByte();
        boolean hasAudio = (type & 0x04) != 0;
        boolean hasVideo = (type & 0x01) != 0;

        // Readers are created at most once, so reading the header again after a seek to 0 keeps
        // the existing ones.
        if (hasAudio && audioReader == null) {
            audioReader =
                    new AudioTagPayloadReader(
                            extractorOutput.track(TAG_TYPE_AUDIO, C.TRACK_TYPE_AUDIO));
        }
        if (hasVideo && videoReader == null) {
            videoReader =
                    new VideoTagPayloadReader(
                            extractorOutput.track(TAG_TYPE_VIDEO, C.TRACK_TYPE_VIDEO));
        }

        extractorOutput.endTracks();

        // The header-size field includes the 9 bytes already read, and adding 4 also skips the
        // first previous tag size. For example, a size of 9 gives 9 - 9 + 4 = 4.
        this.tagSize = tagHeaderBuffer.readInt() - FLV_HEADER_SIZE + 4;
        this.state = STATE_SKIPPING_TO_TAG_HEADER;
        return true;
    }

    private boolean readTagHeader(ExtractorInput input) throws IOException {
        // The reads below consume 1 + 3 + 3 + 1 + 3 bytes.
        if (!input.readFully(tagInfoBuffer.getData(), 0, FLV_TAG_HEADER_SIZE, true)) {
            return false;
        }

        tagInfoBuffer.setPosition(0);
        tagType = tagInfoBuffer.readUnsignedByte();
        dataSize = tagInfoBuffer.readUnsignedInt24();
        timestampMs = tagInfoBuffer.readUnsignedInt24();
        // The extra byte supplies bits 24 to 31 of the timestamp. For example, byte 1 with a lower
        // value of 0 gives 16777216.
        timestampMs = ((long) (tagInfoBuffer.readUnsignedByte() << 24)) | timestampMs;
        // From here on timestampMs holds microseconds, so 40 becomes 40000.
        timestampMs *= 1000;
        tagInfoBuffer.skipBytes(3); // stream id;

        state = STATE_READING_TAG_DATA;
        return true;
    }

    private void skipToTagHeader(ExtractorInput input) throws IOException {
        input.skipFully(tagSize);
        tagSize = 0;
        state = STATE_SKIP_DATA;
    }

    private ParsableByteArray readTagData(ExtractorInput input) throws IOException {
        // Grows to the larger of twice capacity() and dataSize, which keeps regrowth rare: 100 and
        // 150 give 200, while 100 and 300 give 300. Otherwise the array is reused.
        if (dataSize > tagData.capacity()) {
            tagData.reset(
                    new byte[Math.max(tagData.capacity() * 2, dataSize)], 0);
        } else {
            tagData.setPosition(0);
        }

        tagData.setLimit(dataSize);
        input.readFully(tagData.getData(), 0, dataSize);
        return tagData;
    }

    /**
     * Consumes next tag in the stream.
     *
     * @return True if the tag was handed to a reader. False if it was skipped.
     */
    @RequiresNonNull("extractorOutput")
    private boolean processTagData(ExtractorInput input) throws IOException {
        boolean hasOutputFormat = false;
        boolean processed;
        // Taken before timestampAdjusted can change below, so the tag that first yields a format
        // uses the unadjusted time.
        long timeUs = currentTimestamp();
        // Audio and video tags are read only if the header flags created their reader. Otherwise
        // they fall through to the skip.
        if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
            // Ensures some seek map exists before samples are passed on, in case no script tag
            // ever supplies a duration.
            sendUnseekableSeekMapIfNeeded();
            hasOutputFormat = audioReader.consume(readTagData(input), timeUs);
            processed = true;
        } else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
            sendUnseekableSeekMapIfNeeded();
            hasOutputFormat = videoReader.consume(readTagData(input), timeUs);
            processed = true;
        } else if (tagType == SCRIPT_TAG && !seekMapSent) {
            hasOutputFormat = scriptReader.consume(readTagData(input), timeUs);
            long durationUs = scriptReader.getDurationUs();
            // -9223372036854775807L (Long.MIN_VALUE + 1) is the value this class treats as no
            // known duration.
            if (durationUs != -9223372036854775807L) {
                extractorOutput.seekMap(
                        new IndexSeekMap(
                                scriptReader.getKeyFramePositions(),
                                scriptReader.getKeyFrameTimesUs(),
                                durationUs));
                seekMapSent = true;
            }
            processed = true;
        } else {
            input.skipFully(dataSize);
            processed = false;
        }
        if (!timestampAdjusted && hasOutputFormat) {
            // This typically implies we just received our first packet. We adjust the timestamp so
            // that the first sample has presentation time 0.
            timestampAdjusted = true;
            // Without a duration, a first tag at 5000000 µs gets an offset of -5000000, so a later
            // tag at 5040000 maps to 40000. With a duration the offset is 0.
            long duration = scriptReader.getDurationUs();
            // If the approximate stream duration was not filled by the metadata, then set it to
            // be the negation of the first timestamp, to set the first sample to timestamp 0.
            firstTimestampUs = duration == -9223372036854775807L ? -timestampMs : 0;
        }
        // Each tag is followed by a four-byte previous tag size, which is skipped before the next
        // header.
        tagSize = 4;
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return processed;
    }

    /**
     * Before adjustment, the time is 0 when no duration is known and the raw value otherwise.
     */
    private long currentTimestamp() {
        return timestampAdjusted
                ? (firstTimestampUs + timestampMs)
                : (scriptReader.getDurationUs() == -9223372036854775807L ? 0 : timestampMs);
    }

    @RequiresNonNull("extractorOutput")
    private void sendUnseekableSeekMapIfNeeded() {
        // At most one seek map is sent, so a map already sent from script metadata suppresses this
        // one.
        if (!seekMapSent) {
            extractorOutput.seekMap(
                    new SeekMap.Unseekable(-9223372036854775807L));
            seekMapSent = true;
        }
    }
}
