// Stands in for ExoPlayer's Extractor interface under the app's shrunk member names (sniff, init,
// seek, read, release), which TaggedMediaExtractor overrides; it shadows the class in the
// exoplayer-extractor jar.
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

import unnamed.an0;
import unnamed.mn0;

public interface Extractor {

    /** Sniff: whether the input starts as this extractor's container does. */
    boolean yongshi(ExtractorInput input) throws IOException;

    /** Init: takes the output. */
    void huojian(an0 output);

    /** Read: reads on; returns 0 to continue or -1 at the end of the input. */
    int kaituozhe(ExtractorInput input, mn0 seekPosition) throws IOException;

    /** Seek: the next read starts at byte {@code position}, media time {@code timeUs}. */
    void huren(long position, long timeUs);

    void release();
}
