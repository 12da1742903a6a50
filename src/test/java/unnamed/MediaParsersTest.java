/*
 * Checks three media parsers against hand-built bytes: FlacFrameParser's frame-header checks and
 * sample numbers, TaggedMediaExtractor's reading of an FLV file into tracks, seek maps and sample
 * times, and WebvttCssStyleParser's reading of a STYLE block. Inputs are built with hex and
 * concat. They are then wrapped either as a ParsableByteArray (bytes) or as an ExoPlayer
 * ExtractorInput (input). Track and Output record what an extractor emits, so the tests can
 * compare formats, times, flags and sample bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.IndexSeekMap;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ExoPlayer's Util and ColorParser touch android classes, so these run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MediaParsersTest {

    // 4096-sample blocks, 44.1 kHz (lookup key 9), 2 channels, 16 bits (lookup key 4).
    private static final FlacStreamMetadata STREAM =
            new FlacStreamMetadata(4096, 4096, 0, 0, 44100, 2, 16, 0, new ArrayList<>(), new ArrayList<>());
    // Fixed blocks (sync 0xFFF8), block size key 12 (4096), rate key 9, channel key 1, size key 4,
    // frame number 5; 0xD9 is its CRC-8, worked out by hand.
    private static final byte[] FRAME = hex("FFF8C91805D9");

    /**
     * The same header is read three ways: from a ParsableByteArray, by peeking an ExtractorInput,
     * and through findFirstSampleNumber. With fixed 4096-sample blocks, frame number 5 gives
     * sample 5 × 4096 = 20 480.
     */
    @Test
    public void flacFrameHeaderIsAcceptedAndItsSampleNumberRead() throws IOException {
        FlacFrameParser.SampleNumberHolder holder = new FlacFrameParser.SampleNumberHolder();
        assertTrue(FlacFrameParser.parseFrameHeader(bytes(FRAME), STREAM, 0xFFF8, holder));
        assertEquals(5 * 4096, holder.sampleNumber);

        ExtractorInput input = input(FRAME);
        assertTrue(FlacFrameParser.peekFrameHeader(input, STREAM, 0xFFF8, holder));
        // A successful peek is expected to leave the peek position at 0, and findFirstSampleNumber
        // then reads the same header from this input.
        assertEquals(0, input.getPeekPosition());
        assertEquals(5 * 4096, FlacFrameParser.findFirstSampleNumber(input, STREAM));
        // Variable blocks (0xFFF9) code the sample number itself: 4096 as E1 80 80.
        assertEquals(4096, FlacFrameParser.findFirstSampleNumber(input(hex("FFF9C918E1808074")), STREAM));
    }

    /**
     * Every bad header must be refused both from a ParsableByteArray and by a peek. The peek
     * starts one byte in, past a leading 00, and must leave the peek position at 1 when it
     * refuses.
     */
    @Test
    public void flacRejectsEachBadFieldAndKeepsThePeekPosition() throws IOException {
        // Sync, channels, sample size, reserved bit, coded number, block size (2), sample rate (2),
        // each with its right CRC-8; then a wrong CRC-8.
        String[] bad = {"FFF9C91805CF", "FFF8C908058E", "FFF8C912055B", "FFF8C91905CC", "FFF8C918804B",
                "FFF809180554", "FFF8D918057B", "FFF8C81805B2", "FFF8CF1805A4", "FFF8C91805D8"};
        for (String frame : bad) {
            FlacFrameParser.SampleNumberHolder holder = new FlacFrameParser.SampleNumberHolder();
            assertFalse(frame, FlacFrameParser.parseFrameHeader(bytes(hex(frame)), STREAM, 0xFFF8, holder));
            ExtractorInput input = input(hex("00" + frame));
            input.advancePeekPosition(1);
            assertFalse(frame, FlacFrameParser.peekFrameHeader(input, STREAM, 0xFFF8, holder));
            assertEquals(1, input.getPeekPosition());
        }
        // findFirstSampleNumber gives no default for a bad header: it must throw ParserException,
        // here for the bad coded number.
        try {
            FlacFrameParser.findFirstSampleNumber(input(hex("FFF8C918804B")), STREAM);
            fail();
        } catch (ParserException expected) {
        }
        // Each key reads a fresh two-byte array, so keys 6 and 7 take their size from those bytes:
        // key 6 reads 0x01 plus one, giving 2, and key 7 reads 0x0102 plus one, giving 259. Key 0
        // gives -1, keys 2–5 give 576 doubled per step, and keys 8–15 give 256 doubled per step.
        int[] sizes = new int[16];
        for (int key = 0; key < 16; key++) {
            sizes[key] = FlacFrameParser.getBlockSize(bytes(hex("0102")), key);
        }
        assertArrayEquals(new int[] {-1, 192, 576, 1152, 2304, 4608, 2, 259,
                256, 512, 1024, 2048, 4096, 8192, 16384, 32768}, sizes);
    }

    /**
     * Flags 0x05 set the audio and video bits. The file holds a script tag, an AVC configuration
     * tag, one audio tag and one video tag, is read to the end, and is then read again after
     * seek(0, 0).
     */
    @Test
    public void flvTagsReachTheirTracksWithTheSeekMapAndTimes() throws IOException {
        // An AMF0 onMetaData script: a string (type 2), then an ECMA array (type 8) of two
        // entries. Duration is a number (type 0); keyframes is an object (type 3) holding two
        // one-element strict arrays (type 10) of file positions and times.
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        DataOutputStream amf = new DataOutputStream(script);
        amf.writeByte(2);
        amfString(amf, "onMetaData");
        amf.writeByte(8);
        amf.writeInt(2);
        amfString(amf, "duration");
        amf.writeByte(0);
        amf.writeDouble(2.0);
        amfString(amf, "keyframes");
        amf.writeByte(3);
        amfString(amf, "filepositions");
        amf.writeByte(10);
        amf.writeInt(1);
        amf.writeByte(0);
        // 13 is where the first tag starts, just past the 13 bytes that flv writes ahead of the
        // tags.
        amf.writeDouble(13);
        amfString(amf, "times");
        amf.writeByte(10);
        amf.writeInt(1);
        amf.writeByte(0);
        amf.writeDouble(0);
        // Two AMF0 object-end markers, the first closing keyframes and the second closing the ECMA
        // array.
        amf.write(hex("000009000009"));
        // AVC decoder configuration: 320x240 baseline, 4-byte NAL lengths, one SPS, one PPS.
        byte[] avcC = hex("0142001EFFE100086742001EDA0507E401000468CE3C80");
        byte[] flv = flv(0x05,
                tag(18, 0, script.toByteArray()),
                tag(9, 0, concat(hex("1700000000"), avcC)),
                tag(8, 40, hex("2FAABB")),
                tag(9, 40, hex("170100002800000003658884")));

        // sniff runs on an input of its own and read builds another, so each starts at byte 0.
        TaggedMediaExtractor extractor = (TaggedMediaExtractor) TaggedMediaExtractor.FACTORY.createExtractors()[0];
        assertTrue(extractor.sniff(input(flv)));
        Output output = new Output();
        extractor.init(output);
        read(extractor, flv);

        assertTrue(output.ended);
        assertEquals(1, output.seekMaps.size());
        SeekMap seekMap = output.seekMaps.get(0);
        assertTrue(seekMap.isSeekable());
        // The duration of 2.0 s becomes 2 000 000 µs. With one keyframe at time 0, a seek to 0.5 s
        // resolves to file position 13.
        assertEquals(2_000_000, seekMap.getDurationUs());
        assertEquals(13, seekMap.getSeekPoints(500_000).first.position);
        // The test expects the FLV tag type as track id, so under Output's id/type key, audio is
        // 8/1 and video 9/2 (ExoPlayer's audio and video track types).
        Track audio = output.tracks.get("8/1");
        Format audioFormat = audio.formats.get(0);
        assertEquals("audio/mpeg 44100 2", audioFormat.sampleMimeType + " " + audioFormat.sampleRate + " " + audioFormat.channelCount);
        // The audio tag's 40 ms becomes 40 000 µs, and of its three payload bytes only AABB is
        // expected in the sample data.
        assertEquals(Arrays.asList(40_000L), audio.times);
        assertArrayEquals(hex("AABB"), audio.data.toByteArray());
        Track video = output.tracks.get("9/2");
        Format videoFormat = video.formats.get(0);
        assertEquals("avc1.42001E 320x240", videoFormat.codecs + " " + videoFormat.width + "x" + videoFormat.height);
        // The video sample is expected at 80 ms though its tag says 40, so 40 ms more comes from
        // the payload. Its data is expected as a 00000001 start code ahead of the last three
        // payload bytes.
        assertEquals(Arrays.asList(80_000L), video.times);
        assertEquals(Arrays.asList(C.BUFFER_FLAG_KEY_FRAME), video.flags);
        assertArrayEquals(hex("00000001658884"), video.data.toByteArray());

        // A seek to 0 reads the header again and keeps the readers, so no second format comes.
        extractor.seek(0, 0);
        read(extractor, flv);
        // The second pass appends to the same Track, because Output reuses it for 8/1, so the list
        // now holds the audio sample's time twice.
        assertEquals(Arrays.asList(40_000L, 40_000L), audio.times);
        assertEquals(1, audio.formats.size());
        assertEquals(1, output.seekMaps.size());
    }

    /**
     * Flags 0x04 set only the audio bit, and no script tag comes, so no duration or keyframe index
     * is known.
     */
    @Test
    public void flvWithoutDurationStartsAtZeroSkipsOtherTagsAndRejectsBadHeaders() throws IOException {
        // Audio only: the video tag has no reader and tag type 15 is unknown, so both are skipped.
        byte[] flv = flv(0x04, tag(15, 900, hex("01")), tag(9, 950, hex("1701000000")),
                tag(8, 1000, hex("2E01")), tag(8, 1040, hex("2E02")));
        TaggedMediaExtractor extractor = new TaggedMediaExtractor();
        Output output = new Output();
        extractor.init(output);
        read(extractor, flv);
        assertEquals(1, output.tracks.size());
        // Times count from the first audio tag: 1000 ms becomes 0, and 1040 ms becomes 40 000 µs.
        assertEquals(Arrays.asList(0L, 40_000L), output.tracks.get("8/1").times);
        assertEquals(1, output.seekMaps.size());
        assertFalse(output.seekMaps.get(0) instanceof IndexSeekMap);
        assertFalse(output.seekMaps.get(0).isSeekable());

        // Each header differs from a good one in one field: a signature byte, flags with a bit
        // beyond audio and video (0x07), and non-zero bytes where flv writes four zero bytes.
        byte[][] bad = {hex("464C4101050000000900000000"), hex("464C5601070000000900000000"),
                hex("464C5601050000000900000001")};
        for (byte[] header : bad) {
            assertFalse(new TaggedMediaExtractor().sniff(input(header)));
        }
    }

    /**
     * readLine first takes the STYLE line, so parse starts at the rules. Only ::cue rules closed
     * before the blank line become styles, so the unclosed third rule gives none.
     */
    @Test
    public void webvttStyleBlockGivesOneStylePerClosedCueBlock() {
        String block = "STYLE\n"
                + "::cue(#intro.first.loud[voice=\"Bob\"]) {\n"
                + "  color: red; /* a comment */ background-color: rgba(0, 0, 255, 0.5);\n"
                + "  font-family: serif; font-size: 1.5EM; font-weight: bold; font-style: italic;\n"
                + "  text-decoration: underline; ruby-position: under; text-combine-upright: digits 2;\n"
                + "  shadow: none;\n"
                + "}\n"
                + "::cue(v) { font-size: -2px; color: #00ff00 }\n"
                + "::cue { color: blue;\n"
                + "\n"
                + "::cue { color: green }\n";
        ParsableByteArray input = bytes(block.getBytes(StandardCharsets.UTF_8));
        input.readLine();
        List<WebvttCssStyle> styles = new WebvttCssStyleParser().parse(input);

        assertEquals(2, styles.size());
        WebvttCssStyle cue = styles.get(0);
        // The id counts 0x40000000, the voice 4 and each class 4.
        assertEquals(0x4000000C, cue.getSpecificityScore("intro", "", new HashSet<>(Arrays.asList("first", "loud")), "Bob"));
        // Every selector must match: the same id and classes with another voice score 0.
        assertEquals(0, cue.getSpecificityScore("intro", "", new HashSet<>(Arrays.asList("first", "loud")), "Ann"));
        // Colours come as ARGB ints. Red is 0xFFFF0000, and in rgba(0, 0, 255, 0.5) the alpha is
        // 0.5 × 255 = 127.5, kept as 0x7F.
        assertEquals(0xFFFF0000, cue.getFontColor());
        assertEquals(0x7F0000FF, cue.getBackgroundColor());
        assertEquals("serif", cue.getFontFamily());
        assertEquals(1.5f, cue.getFontSize(), 0);
        assertEquals(WebvttCssStyle.FONT_SIZE_UNIT_EM, cue.getFontSizeUnit());
        assertEquals(WebvttCssStyle.STYLE_BOLD_ITALIC, cue.getStyle());
        assertTrue(cue.isUnderline());
        // ruby-position: under is expected as 2, and text-combine-upright: digits 2 as true.
        assertEquals(2, cue.getRubyPosition());
        assertTrue(cue.getCombineUpright());
        // A bad size is skipped and the rest of the block still read.
        WebvttCssStyle voice = styles.get(1);
        // A bare element selector v scores 2, so it matches even with no id, classes or voice.
        assertEquals(2, voice.getSpecificityScore(null, "v", new HashSet<>(), null));
        assertEquals(WebvttCssStyle.UNSPECIFIED, voice.getFontSizeUnit());
        assertEquals(0xFF00FF00, voice.getFontColor());
        // The parse ends at the block's empty line.
        assertEquals("::cue { color: green }", input.readLine());
    }

    /**
     * Each call gets a fresh PositionHolder that is never read afterwards, so only -1 (end of
     * input) stops the loop. Any other result, a seek request included, just means read again.
     */
    private static void read(TaggedMediaExtractor extractor, byte[] flv) throws IOException {
        ExtractorInput input = input(flv);
        while (extractor.read(input, new PositionHolder()) != -1) {
        }
    }

    /**
     * Writes 13 bytes ahead of the tags, with the flags byte fifth and the header size 9 after it,
     * then adds each tag followed by four zero bytes.
     */
    private static byte[] flv(int flags, byte[]... tags) {
        byte[] flv = concat(hex("464C5601"), new byte[] {(byte) flags}, hex("0000000900000000"));
        for (byte[] tag : tags) {
            flv = concat(flv, tag, hex("00000000"));
        }
        return flv;
    }

    /**
     * Lays out the 11-byte tag header: type, 24-bit payload size, 24-bit time in ms, then four
     * zero bytes. tag(8, 40, hex("2FAABB")) gives 08 000003 000028 00000000 2FAABB. A time over
     * 0xFFFFFF ms would lose its high bits.
     */
    private static byte[] tag(int type, int timeMs, byte[] data) {
        int size = data.length;
        return concat(new byte[] {(byte) type, (byte) (size >> 16), (byte) (size >> 8), (byte) size,
                (byte) (timeMs >> 16), (byte) (timeMs >> 8), (byte) timeMs, 0, 0, 0, 0}, data);
    }

    /**
     * A two-byte length, then the bytes. writeBytes keeps only each char's low byte, so this suits
     * ASCII names alone.
     */
    private static void amfString(DataOutputStream amf, String value) throws IOException {
        amf.writeShort(value.length());
        amf.writeBytes(value);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Two hex digits make one byte. An odd trailing digit is dropped, and a non-hex digit throws
     * NumberFormatException.
     */
    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The limit is the whole array, so reads start at 0 and stop at data.length.
     */
    private static ParsableByteArray bytes(byte[] data) {
        ParsableByteArray bytes = new ParsableByteArray();
        bytes.reset(data, data.length);
        return bytes;
    }

    /** The player's input, here ExoPlayer's own over the bytes. */
    private static ExtractorInput input(byte[] data) {
        // The input starts at position 0 with its full length known. The reader turns
        // ByteArrayInputStream's -1 into C.RESULT_END_OF_INPUT, the value ExoPlayer's input
        // expects at the end.
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataReader reader = (target, offset, length) -> {
            int read = stream.read(target, offset, length);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        };
        return new DefaultExtractorInput(reader, 0, data.length);
    }

    /**
     * Records what one track receives: formats in order, each sample's time and flags, and all
     * sample bytes joined.
     */
    private static final class Track implements TrackOutput {
        final List<Format> formats = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        final List<Integer> flags = new ArrayList<>();
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        public void format(Format format) { formats.add(format); }
        /**
         * Only the ParsableByteArray path is supported, so an extractor that hands samples through
         * a DataReader makes the test fail here.
         */
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) { throw new UnsupportedOperationException(); }
        public void sampleData(ParsableByteArray bytes, int length, int part) {
            byte[] chunk = new byte[length];
            bytes.readBytes(chunk, 0, length);
            data.write(chunk, 0, length);
        }
        /**
         * Size, offset and crypto data are not kept, because the tests check only times and flags.
         */
        public void sampleMetadata(long timeUs, int sampleFlags, int size, int offset, CryptoData cryptoData) {
            times.add(timeUs);
            flags.add(sampleFlags);
        }
    }

    private static final class Output implements ExtractorOutput {
        final Map<String, Track> tracks = new HashMap<>();
        final List<SeekMap> seekMaps = new ArrayList<>();
        boolean ended;

        /**
         * computeIfAbsent returns the existing Track for a repeated id and type, so a second pass
         * adds to the first pass's lists.
         */
        public TrackOutput track(int id, int type) { return tracks.computeIfAbsent(id + "/" + type, key -> new Track()); }
        public void endTracks() { ended = true; }
        public void seekMap(SeekMap seekMap) { seekMaps.add(seekMap); }
    }
}
