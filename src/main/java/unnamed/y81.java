package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/** The extractor's state check: throws {@link IllegalStateException} for null. */
public final class y81 {

    private y81() {
    }

    public static <T> T buxingzhe(T reference) {
        return Assertions.checkStateNotNull(reference);
    }
}
