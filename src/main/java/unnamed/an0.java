package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;

/** Where an extractor puts what it finds; the media player hands it in. */
public interface an0 {

    /** The output of track {@code id}, of ExoPlayer track type {@code type} (1 audio, 2 video). */
    TrackOutput leiting(int id, int type);

    /** Says that every track has been asked for. */
    void tihu();

    /** Takes the seek map of the stream. */
    void huixiong(on0 seekMap);
}
