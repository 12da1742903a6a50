package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

/** A seek map, as ExoPlayer's {@link SeekMap}. */
public interface on0 extends SeekMap {

    /** The seek map of a stream that can only be played from the start. */
    final class huojian extends SeekMap.Unseekable implements on0 {

        public huojian(long durationUs) {
            super(durationUs);
        }
    }
}
