/*
 * Validates and decodes FLAC frame headers against stream metadata, using ExoPlayer byte buffers
 * and extractor input. peekFrameHeader peeks a header without moving the caller's peek position
 * and passes it to parseFrameHeader, which checks the sync code, each field against the metadata,
 * and the header CRC, writing the first sample number into a SampleNumberHolder.
 * findFirstSampleNumber peeks only the coded number of the frame at the current position. The
 * helpers consume header bytes in stream order, so each must run after the one reading the
 * preceding field.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorUtil;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * Flac frame 解析器
 */
public final class FlacFrameParser {

    /** Holds a sample number. */
    public static final class SampleNumberHolder {
        /**
         * Output slot written by readSampleNumber; meaningful only after a call that returned
         * true.
         */
        public long sampleNumber;
    }

    private FlacFrameParser() {
    }

    /**
     * 检查 Frame header 的 CRC
     */
    private static boolean checkFrameCrc(ParsableByteArray frame, int startPosition) {
        // Reads the CRC byte that ends the header; the position after it bounds the checked range.
        int frameCrc = frame.readUnsignedByte();
        int endPosition = frame.getPosition();
        // crc8 covers bytes from startPosition up to but not including the CRC byte, hence
        // endPosition - 1 as the exclusive end.
        int expectedCrc = Util.crc8(frame.getData(), startPosition, endPosition - 1, 0);
        return frameCrc == expectedCrc;
    }

    private static boolean isValidBlockSize(
            ParsableByteArray frame, FlacStreamMetadata streamMetadata, int blockSizeKey) {
        // getBlockSize consumes one or two extra header bytes for keys 6 and 7, so this must run
        // after the sample number and before the sample rate.
        int blockSize = FlacFrameParser.getBlockSize(frame, blockSizeKey);
        return blockSize != -1 && blockSize <= streamMetadata.maxBlockSizeSamples;
    }

    public static boolean parseFrameHeader(
            ParsableByteArray frame,
            FlacStreamMetadata streamMetadata,
            int expectedSyncCode,
            FlacFrameParser.SampleNumberHolder sampleNumberHolder) {
        // Remembered so the CRC check covers the whole header from the sync code on.
        int startPosition = frame.getPosition();
        // Reads four bytes as one unsigned big-endian value. For 0xABCDC90A: top 16 bits 0xABCD,
        // low bit 1 so variable block size, blockSizeKey 0xC, sampleRateKey 9, channel key 0,
        // bits-per-sample key 5, reserved bit 0.
        long frameHeaderBits = frame.readUnsignedInt();
        if ((frameHeaderBits >>> 16) != expectedSyncCode) {
            return false;
        }
        // The low bit lies inside the 16 bits compared above, so expectedSyncCode already fixes
        // whether block size is variable.
        boolean isVariableBlockSize = (frameHeaderBits >>> 16 & 1) == 1;
        int blockSizeKey = (int) ((frameHeaderBits >> 12) & 0xF);
        int sampleRateKey = (int) ((frameHeaderBits >> 8) & 0xF);
        int channelAssignmentKey = (int) ((frameHeaderBits >> 4) & 0xF);
        int bitsPerSampleKey = (int) ((frameHeaderBits >> 1) & 0x7);
        boolean reservedBit = (frameHeaderBits & 1) == 1;
        // The && chain both validates and parses: later checks read the coded sample number,
        // optional block-size bytes, optional sample-rate bytes and the CRC byte in stream order,
        // so reordering would read from wrong offsets. Any false stops the chain, leaving the
        // buffer position mid-header.
        return isValidChannelAssignment(channelAssignmentKey, streamMetadata)
                && isValidBitsPerSample(bitsPerSampleKey, streamMetadata)
                && !reservedBit
                && readSampleNumber(frame, streamMetadata, isVariableBlockSize, sampleNumberHolder)
                && isValidBlockSize(frame, streamMetadata, blockSizeKey)
                && isValidSampleRate(frame, streamMetadata, sampleRateKey)
                && FlacFrameParser.checkFrameCrc(frame, startPosition);
    }

    public static long findFirstSampleNumber(ExtractorInput extractorInput, FlacStreamMetadata streamMetadata)
            throws IOException {
        // Peeking restarts at the read position; skipping one byte lands on the second header
        // byte, whose low bit marks variable block size.
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(1);

        ParsableByteArray scratch = new ParsableByteArray(/* limit= */ 1);
        extractorInput.peekFully(scratch.getData(), 0, 1);
        boolean variableBlockSize = (scratch.getData()[0] & 1) == 1;
        // Skips to byte four, where the coded sample or frame number begins.
        extractorInput.advancePeekPosition(2);
        // Number of bytes to peek: 7 for a sample number, 6 for a frame number.
        int blockSizeKey = variableBlockSize ? 7 : 6;
        ParsableByteArray sampleNumberData = new ParsableByteArray(blockSizeKey);
        // peekToLength may stop early at end of input, so the limit is its returned count and
        // reading cannot pass it.
        sampleNumberData.setLimit(ExtractorUtil.peekToLength(extractorInput,
                sampleNumberData.getData(), 0, blockSizeKey));

        extractorInput.resetPeekPosition();
        FlacFrameParser.SampleNumberHolder sampleNumberHolder = new FlacFrameParser.SampleNumberHolder();
        // A malformed coded number becomes a ParserException instead of a zero result.
        if (!FlacFrameParser.readSampleNumber(sampleNumberData, streamMetadata, variableBlockSize, sampleNumberHolder)) {
            throw ParserException.createForMalformedContainer(/* message= */ null, /* cause= */ null);
        }

        return sampleNumberHolder.sampleNumber;
    }

    // Channel assignment values up to 7 are the number of channels minus 1.
    private static boolean isValidChannelAssignment(
            int channelAssignmentKey, FlacStreamMetadata streamMetadata) {
        // Keys 0 to 7 hold channels minus one, so key 1 matches only two-channel streams; keys 8
        // to 10 pass only for two channels; 11 to 15 fail.
        if (channelAssignmentKey <= 7) {
            return channelAssignmentKey == streamMetadata.channels - 1;
        } else if (channelAssignmentKey <= 10) {
            return streamMetadata.channels == 2;
        }
        return false;
    }

    private static boolean isValidSampleRate(
            ParsableByteArray frame, FlacStreamMetadata streamMetadata, int sampleRateKey) {
        int sampleRate = streamMetadata.sampleRate;
        switch (sampleRateKey) {
            // Key 0 passes without reading further bytes.
            case 0x0:
                return true;
            case 0x1:
            case 0x2:
            case 0x3:
            case 0x4:
            case 0x5:
            case 0x6:
            case 0x7:
            case 0x8:
            case 0x9:
            case 0xA:
            case 0xB:
                // These keys must equal the lookup key stored in the stream metadata.
                return sampleRateKey == streamMetadata.sampleRateLookupKey;
            case 0xC:
                // Reads one byte in kHz: 44 gives 44000, which must equal the stream rate.
                return (frame.readUnsignedByte() * 1000) == sampleRate;
            case 0xD:
            case 0xE:
                int sampleRateValue = frame.readUnsignedShort();
                // Both keys read 16 bits; only 0xE scales by ten, so 4410 under 0xE means 44100.
                if (sampleRateKey == 0xE) {
                    sampleRateValue *= 10;
                }
                return sampleRateValue == sampleRate;
            default:
                return false;
        }
    }

    private static boolean readSampleNumber(
            ParsableByteArray frame,
            FlacStreamMetadata streamMetadata,
            boolean isVariableBlockSize,
            FlacFrameParser.SampleNumberHolder sampleNumberHolder) {
        long sampleNumberOrFrameNumber;
        try {
            // A malformed variable-length coding throws NumberFormatException, turned into false.
            sampleNumberOrFrameNumber = frame.readUtf8EncodedLong();
        } catch (NumberFormatException e) {
            return false;
        }
        // Fixed-size frames carry a frame index: frame 3 with 4096-sample blocks starts at sample
        // 12288.
        sampleNumberHolder.sampleNumber =
                !isVariableBlockSize ? (sampleNumberOrFrameNumber * streamMetadata.maxBlockSizeSamples) : sampleNumberOrFrameNumber;
        return true;
    }

    public static boolean peekFrameHeader(
            ExtractorInput extractorInput,
            FlacStreamMetadata streamMetadata,
            int frameStartMarker,
            FlacFrameParser.SampleNumberHolder sampleNumberHolder)
            throws IOException {
        // Saved so the peek position can be restored on both exits.
        long position = extractorInput.getPeekPosition();

        byte[] frameStartBytes = new byte[2];
        extractorInput.peekFully(frameStartBytes, 0, 2);
        // Masking with 0xFF stops sign extension for bytes at or above 0x80 before the big-endian
        // join.
        int frameStartCode = ((frameStartBytes[0] & 0xFF) << 8) | (frameStartBytes[1] & 0xFF);
        if (frameStartCode != frameStartMarker) {
            extractorInput.resetPeekPosition();
            // resetPeekPosition returns to the read position, so advancing by the saved offset
            // restores the caller's peek position.
            extractorInput.advancePeekPosition((int) (position - extractorInput.getPosition()));
            return false;
        }

        ParsableByteArray scratch = new ParsableByteArray(16);
        System.arraycopy(frameStartBytes, 0, scratch.getData(), 0, 2);
        // peekToLength may return fewer than 14 bytes near end of input; its count sets the buffer
        // limit.
        scratch.setLimit(ExtractorUtil.peekToLength(extractorInput, scratch.getData(), 2, 14));

        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition((int) (position - extractorInput.getPosition()));

        // scratch starts at position 0, so parseFrameHeader re-reads the start code in its sync
        // check.
        return parseFrameHeader(
                scratch, streamMetadata, frameStartMarker, sampleNumberHolder);
    }

    /**
     * Keys 6 and 7 read the size minus one from one or two header bytes. Key 3 gives 144 << 3 =
     * 1152, key 12 gives 256 << 4 = 4096; key 0 gives -1.
     */
    public static int getBlockSize(ParsableByteArray frame, int blockSizeKey) {
        switch (blockSizeKey) {
            case 0x1:
                return 192;
            case 0x2:
            case 0x3:
            case 0x4:
            case 0x5:
                return 144 << blockSizeKey;
            case 0x6:
                return frame.readUnsignedByte() + 1;
            case 0x7:
                return frame.readUnsignedShort() + 1;
            case 0x8:
            case 0x9:
            case 0xA:
            case 0xB:
            case 0xC:
            case 0xD:
            case 0xE:
            case 0xF:
                return 256 << (blockSizeKey - 8);
            default:
                return -1;
        }
    }

    private static boolean isValidBitsPerSample(int bitsPerSampleKey, FlacStreamMetadata streamMetadata) {
        // Key 0 passes without comparison; any other key must match the stream's lookup key.
        return bitsPerSampleKey == 0 || bitsPerSampleKey == streamMetadata.bitsPerSampleLookupKey;
    }

}
