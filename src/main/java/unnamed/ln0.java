package unnamed;

import com.google.android.exoplayer2.extractor.IndexSeekMap;

/** A seek map from keyframe byte positions and times; hands on to ExoPlayer's {@link IndexSeekMap}. */
public final class ln0 implements on0 {

    private final IndexSeekMap index;

    public ln0(long[] positions, long[] timesUs, long durationUs) {
        index = new IndexSeekMap(positions, timesUs, durationUs);
    }

    @Override
    public boolean isSeekable() {
        return index.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return index.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return index.getSeekPoints(timeUs);
    }
}
