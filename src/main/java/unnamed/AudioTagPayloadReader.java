/*
 * Each FLV audio tag arrives as a parsable buffer. consume reads the header byte and sends a
 * Format to the TrackOutput the first time one can be built. It then writes the rest of the tag as
 * a single key-frame sample. The hasOutputFormat flag is the only state, and it gates both steps:
 * no sample is written before the format, and a second format is never sent. An AAC tag carries a
 * second byte that tells a sequence header from raw data, so AAC takes its own branch.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.AacUtil;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;
import java.util.Collections;

/**
 * Reads FLV audio tags (MP3, G.711 A-law and mu-law, AAC): gives the track its format once and
 * each payload as a sample at the tag's time.
 */
public final class AudioTagPayloadReader {

    private static final int FORMAT_MP3 = 2;
    private static final int FORMAT_ALAW = 7;
    private static final int FORMAT_ULAW = 8;
    private static final int FORMAT_AAC = 10;
    private static final int AAC_SEQUENCE_HEADER = 0;
    /**
     * Indexed by the two MP3 rate bits of the header byte: bits 11 pick index 3, which is 44100
     * Hz.
     */
    private static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};

    private final TrackOutput output;
    private boolean hasOutputFormat;

    public AudioTagPayloadReader(TrackOutput output) {
        this.output = output;
    }

    /**
     * Reads one audio tag. AAC takes its format from its sequence header (the AudioSpecificConfig);
     * the other formats from the first tag header.
     *
     * @return Whether this tag gave the track its format.
     */
    public boolean consume(ParsableByteArray data, long timeUs) throws ParserException {
        int header = data.readUnsignedByte();
        // The high four bits are the format code; for example, 0xAF >> 4 is 10, which is AAC. The
        // low bits hold the rate and channel bits read further down.
        int audioFormat = header >> 4;
        boolean formatOutput = false;
        if (audioFormat == FORMAT_AAC) {
            // The AAC packet-type byte is consumed in either case, so the sample written for raw
            // AAC data starts after it.
            if (data.readUnsignedByte() == AAC_SEQUENCE_HEADER) {
                // A repeated sequence header is dropped and is not written as a sample.
                if (hasOutputFormat) {
                    return false;
                }
                // The config is the rest of the tag from the current position up to limit(), not
                // the end of the backing array.
                byte[] config = Arrays.copyOfRange(data.getData(), data.getPosition(), data.limit());
                AacUtil.Config aacConfig = AacUtil.parseAudioSpecificConfig(config);
                output.format(new Format.Builder()
                        .setSampleMimeType(MimeTypes.AUDIO_AAC)
                        .setCodecs(aacConfig.codecs)
                        .setChannelCount(aacConfig.channelCount)
                        .setSampleRate(aacConfig.sampleRateHz)
                        .setInitializationData(Collections.singletonList(config))
                        .build());
                hasOutputFormat = true;
                return true;
            }
        } else if (!hasOutputFormat) {
            String mimeType;
            if (audioFormat == FORMAT_MP3) {
                mimeType = MimeTypes.AUDIO_MPEG;
            } else if (audioFormat == FORMAT_ALAW) {
                mimeType = MimeTypes.AUDIO_ALAW;
            } else if (audioFormat == FORMAT_ULAW) {
                mimeType = MimeTypes.AUDIO_MLAW;
            } else {
                // Reached only before any format was sent; once one has been sent this branch is
                // skipped, and a later tag's format code is not checked.
                throw ParserException.createForUnsupportedContainerFeature(
                        "Audio format not supported: " + audioFormat);
            }
            // Worked case: header 0x2F gives format 2 (MP3), rate bits (0x2F >> 2) & 3 = 3, so
            // 44100 Hz, and channel bit 1, so 2 channels.
            output.format(new Format.Builder()
                    .setSampleMimeType(mimeType)
                    .setChannelCount((header & 1) + 1)
                    // G.711 is always 8 kHz; MP3 gives its rate in bits 2 and 3.
                    .setSampleRate(audioFormat == FORMAT_MP3 ? SAMPLE_RATES[(header >> 2) & 3] : 8000)
                    .build());
            hasOutputFormat = true;
            formatOutput = true;
        }
        // Raw AAC data that arrives before its sequence header reaches here with no format and is
        // dropped.
        if (hasOutputFormat) {
            // Everything after the header bytes becomes one sample, flagged as a key frame, with
            // no offset and no encryption data.
            int size = data.bytesLeft();
            output.sampleData(data, size);
            output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
        }
        // True only for the tag that sent a non-AAC format; the AAC sequence-header case returned
        // true above.
        return formatOutput;
    }
}
