/*
 * Extends the ad result with the position that served the ad and the reward that was paid. The
 * third superclass argument is always null here.
 */
package unnamed;

/**
 * A rewarded ad's result; when the server has paid the reward, {@link #detail()} holds it.
 */
public class RewardResult extends AdResultData {

    private final String adPositionId;
    /**
     * No constructor sets this and the class has no setter, so only deserialization fills it. A
     * result built in code has a null detail.
     */
    private Detail detail;

    public RewardResult(String adSource, Integer adType, Integer ecpm, String adPositionId) {
        super(adSource, adType, null, ecpm);
        this.adPositionId = adPositionId;
    }

    public String adPositionId() {
        return adPositionId;
    }

    public Detail detail() {
        return detail;
    }

    /** The reward paid: its amount and the coins. */
    public static class Detail {
        /**
         * Boxed, so a missing amount or coin count is null rather than 0.
         */
        private Integer amount;
        private Integer coins;

        public Integer amount() {
            return amount;
        }

        public Integer coins() {
            return coins;
        }
    }
}
