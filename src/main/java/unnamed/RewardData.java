/*
 * The no-argument constructor passes null for every inherited value, and Gson then fills those
 * fields from the JSON where they are present.
 */
package unnamed;

/**
 * The server's answer to a reward request (read with Gson).
 */
public class RewardData extends RewardResult {

    public RewardData() {
        super(null, null, null, null);
    }
}
