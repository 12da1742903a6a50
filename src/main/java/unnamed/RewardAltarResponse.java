/*
 * Wraps the progress in a data field, which is null when the answer carries none.
 */
package unnamed;

/**
 * The server's answer to a watched-video report (read with Gson).
 */
public class RewardAltarResponse {

    private RewardAltarData data;

    public RewardAltarData data() {
        return data;
    }
}
