package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;

/** Makes extractors. */
public interface dn0 {

    Extractor[] createExtractors();
}
