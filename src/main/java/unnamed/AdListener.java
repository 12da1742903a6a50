package unnamed;

/**
 * Hears one ad of the ad service: shown, failed, rewarded, closed. The service records what it showed
 * through {@link #setAdInfo} before it calls the events; a failure marks the listener failed.
 */
public class AdListener {

    private boolean failed;
    private String adSource;
    private Integer adType;
    private Boolean dupStatus;
    private Integer ecpm;
    private String adPositionId;

    public void onAdShow() {
    }

    public void onAdFailed(Integer ecpm) {
        failed = true;
    }

    public void onReward() {
    }

    public void onAdClosed() {
    }

    public void setAdInfo(String adSource, Integer adType, Boolean dupStatus, Integer ecpm, String adPositionId) {
        this.adSource = adSource;
        this.adType = adType;
        this.dupStatus = dupStatus;
        this.ecpm = ecpm;
        this.adPositionId = adPositionId;
    }

    public boolean isFailed() {
        return failed;
    }

    public String adSource() {
        return adSource;
    }

    public Integer adType() {
        return adType;
    }

    public Boolean dupStatus() {
        return dupStatus;
    }

    public Integer ecpm() {
        return ecpm;
    }

    public String adPositionId() {
        return adPositionId;
    }
}
