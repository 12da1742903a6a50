/*
 * Turns the body of each FLV video tag into H.264 output for one TrackOutput. State carries
 * between calls: the first sequence header sets the NAL length field size and hasOutputFormat, so
 * NAL unit packets before it are dropped and later sequence headers are ignored. Each NAL unit is
 * written behind a four-byte start code in place of its length prefix, and one tag becomes one
 * sample.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.video.AvcConfig;

/**
 * Reads FLV video tags (H.264): gives the track its format once, from the decoder configuration
 * record, and each payload as a sample at the tag's time plus its composition time offset.
 */
public final class VideoTagPayloadReader {

    /**
     * Codec id, taken from the header byte's low four bits; any other value throws.
     */
    private static final int CODEC_AVC = 7;
    /**
     * Frame type, taken from the high four bits; a header byte of 0x17 is an AVC keyframe.
     */
    private static final int FRAME_TYPE_KEYFRAME = 1;
    private static final int AVC_SEQUENCE_HEADER = 0;
    private static final int AVC_NALU = 1;

    private final TrackOutput output;
    private final ParsableByteArray startCode = new ParsableByteArray(NalUnitUtil.NAL_START_CODE);
    /**
     * Length prefixes of one to four bytes are right-aligned in this buffer; its leading bytes are
     * never written, so they stay zero.
     */
    private final ParsableByteArray nalLength = new ParsableByteArray(4);
    private int nalUnitLengthFieldLength;
    private boolean hasOutputFormat;

    public VideoTagPayloadReader(TrackOutput output) {
        this.output = output;
    }

    /** Reads one video tag and returns whether it gave the track its format. */
    public boolean consume(ParsableByteArray data, long timeUs) throws ParserException {
        int header = data.readUnsignedByte();
        if ((header & 0x0F) != CODEC_AVC) {
            throw ParserException.createForUnsupportedContainerFeature(
                    "Video codec not supported: " + (header & 0x0F));
        }
        boolean keyFrame = (header >> 4) == FRAME_TYPE_KEYFRAME;
        // Three bytes of composition offset follow; sign extension turns 0xFFFFFF into -1, so a
        // tag time of 40000 µs gives a sample time of 39000 µs.
        int packetType = data.readUnsignedByte();
        // The composition time offset is a signed 24-bit count of milliseconds.
        long sampleTimeUs = timeUs + ((data.readUnsignedInt24() << 8) >> 8) * 1000L;
        if (packetType == AVC_SEQUENCE_HEADER && !hasOutputFormat) {
            AvcConfig avcConfig = AvcConfig.parse(data);
            nalUnitLengthFieldLength = avcConfig.nalUnitLengthFieldLength;
            output.format(new Format.Builder()
                    .setSampleMimeType(MimeTypes.VIDEO_H264)
                    .setCodecs(avcConfig.codecs)
                    .setWidth(avcConfig.width)
                    .setHeight(avcConfig.height)
                    .setPixelWidthHeightRatio(avcConfig.pixelWidthHeightRatio)
                    .setInitializationData(avcConfig.initializationData)
                    .build());
            hasOutputFormat = true;
            return true;
        }
        if (packetType == AVC_NALU && hasOutputFormat) {
            // Each NAL unit's length prefix becomes a start code, the form the decoder takes.
            int sampleSize = 0;
            while (data.bytesLeft() > 0) {
                // With a two-byte field, bytes 0x01 0x2C land in positions 2 and 3 and read back
                // as 300.
                data.readBytes(nalLength.getData(), 4 - nalUnitLengthFieldLength,
                        nalUnitLengthFieldLength);
                nalLength.setPosition(0);
                int nalUnitLength = nalLength.readUnsignedIntToInt();
                // sampleData consumes the start code buffer, so it is rewound for every unit.
                startCode.setPosition(0);
                output.sampleData(startCode, 4);
                output.sampleData(data, nalUnitLength);
                // Units of 10 and 20 bytes give a sample size of 38.
                sampleSize += 4 + nalUnitLength;
            }
            output.sampleMetadata(sampleTimeUs, keyFrame ? C.BUFFER_FLAG_KEY_FRAME : 0, sampleSize,
                    0, null);
        }
        return false;
    }
}
