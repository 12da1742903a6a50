/*
 * Parses the AMF0 body of an FLV script tag into nested maps and lists, then keeps only the
 * duration and the keyframe arrays from the onMetaData entry. consume checks the name and type
 * prefix, readObject and readValue recurse through the values, and readKeyFrames turns the two
 * parallel lists into arrays. The results persist across calls until a later tag overwrites them.
 * The getters return the arrays themselves.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads FLV script tags: from the AMF0 "onMetaData" array, the duration and the keyframe index
 * ("keyframes" with "filepositions" and "times").
 */
public final class ScriptTagPayloadReader {

    private static final int AMF_NUMBER = 0;
    private static final int AMF_BOOLEAN = 1;
    private static final int AMF_STRING = 2;
    private static final int AMF_OBJECT = 3;
    private static final int AMF_ECMA_ARRAY = 8;
    private static final int AMF_OBJECT_END = 9;
    private static final int AMF_STRICT_ARRAY = 10;
    private static final int AMF_DATE = 11;

    /**
     * Stays TIME_UNSET until a tag gives a positive duration.
     */
    private long durationUs = C.TIME_UNSET;
    /**
     * Empty until a well-formed keyframe index is read. Both arrays are replaced together, so
     * their lengths always match.
     */
    private long[] keyFramePositions = new long[0];
    private long[] keyFrameTimesUs = new long[0];

    /** Reads one script tag. Script data gives no format, so this returns false. */
    public boolean consume(ParsableByteArray data, long timeUs) {
        // A different first type, a name other than onMetaData, no bytes after the name, or a type
        // other than an ECMA array each leave all state unchanged. The bytesLeft check keeps the
        // next readUnsignedByte from running past the end when the name is the last thing in the
        // tag.
        if (data.readUnsignedByte() != AMF_STRING || !"onMetaData".equals(readString(data))
                || data.bytesLeft() == 0 || data.readUnsignedByte() != AMF_ECMA_ARRAY) {
            return false;
        }
        data.skipBytes(4); // The entry count: entries are read up to the end marker.
        Map<String, Object> metadata = readObject(data);
        Object duration = metadata.get("duration");
        // The duration is in seconds as a double, so 12.5 becomes 12,500,000 microseconds. A zero,
        // negative or non-number value keeps the previous duration.
        if (duration instanceof Double && (Double) duration > 0) {
            durationUs = (long) ((Double) duration * C.MICROS_PER_SECOND);
        }
        Object keyFrames = metadata.get("keyframes");
        // Any missing or wrongly typed part of the index skips it and leaves the current arrays as
        // they are.
        if (keyFrames instanceof Map) {
            Object positions = ((Map<?, ?>) keyFrames).get("filepositions");
            Object times = ((Map<?, ?>) keyFrames).get("times");
            if (positions instanceof List && times instanceof List) {
                readKeyFrames((List<?>) positions, (List<?>) times);
            }
        }
        return false;
    }

    /** The duration, or {@link C#TIME_UNSET} when the metadata gave none. */
    public long getDurationUs() {
        return durationUs;
    }

    /** The byte positions of the keyframe tags. */
    public long[] getKeyFramePositions() {
        return keyFramePositions;
    }

    /** The times of the keyframes, in microseconds. */
    public long[] getKeyFrameTimesUs() {
        return keyFrameTimesUs;
    }

    private void readKeyFrames(List<?> positions, List<?> times) {
        int count = times.size();
        // Mismatched lengths, such as 5 positions and 4 times, drop the whole index.
        if (positions.size() != count) {
            return;
        }
        long[] positionArray = new long[count];
        long[] timeArray = new long[count];
        for (int i = 0; i < count; i++) {
            // A single non-number entry drops the whole index, because the fields are assigned
            // only after the loop finishes.
            if (!(positions.get(i) instanceof Double) || !(times.get(i) instanceof Double)) {
                return;
            }
            // Positions are truncated toward zero. Times go from seconds to microseconds, so 1.5
            // becomes 1,500,000.
            positionArray[i] = ((Double) positions.get(i)).longValue();
            timeArray[i] = (long) ((Double) times.get(i) * C.MICROS_PER_SECOND);
        }
        keyFramePositions = positionArray;
        keyFrameTimesUs = timeArray;
    }

    private static Object readValue(ParsableByteArray data, int type) {
        switch (type) {
            case AMF_NUMBER:
                return readDouble(data);
            case AMF_BOOLEAN:
                // Only the byte 1 is true; any other value reads as false.
                return data.readUnsignedByte() == 1;
            case AMF_STRING:
                return readString(data);
            case AMF_OBJECT:
                return readObject(data);
            case AMF_ECMA_ARRAY:
                // Same layout as the top-level array: a four-byte count, then pairs up to the end
                // marker.
                data.skipBytes(4);
                return readObject(data);
            case AMF_STRICT_ARRAY:
                // Each element carries its own type byte. The count is unsigned and may exceed the
                // int range, hence the long loop index.
                long count = data.readUnsignedInt();
                List<Object> list = new ArrayList<>();
                for (long i = 0; i < count; i++) {
                    list.add(readValue(data, data.readUnsignedByte()));
                }
                return list;
            case AMF_DATE:
                // The double holds milliseconds since the epoch, which is what the Date
                // constructor takes.
                Date date = new Date((long) readDouble(data));
                data.skipBytes(2); // The time zone.
                return date;
            default:
                // Unlisted types give null and read no further bytes.
                return null;
        }
    }

    /** Reads name-value pairs up to the end marker (an empty name and type 9). */
    private static Map<String, Object> readObject(ParsableByteArray data) {
        Map<String, Object> object = new HashMap<>();
        while (true) {
            // The name is read before the type, so the end marker's empty name is consumed along
            // with its type byte.
            String key = readString(data);
            int type = data.readUnsignedByte();
            if (type == AMF_OBJECT_END) {
                return object;
            }
            // A repeated name keeps its last value.
            object.put(key, readValue(data, type));
        }
    }

    private static String readString(ParsableByteArray data) {
        // A 16-bit unsigned length, then that many bytes as a string.
        return data.readString(data.readUnsignedShort());
    }

    private static double readDouble(ParsableByteArray data) {
        // Java evaluates the left operand first, so the first unsigned int becomes the high 32
        // bits. readUnsignedInt returns a long, so the 32-bit shift does not overflow.
        return Double.longBitsToDouble((data.readUnsignedInt() << 32) | data.readUnsignedInt());
    }
}
