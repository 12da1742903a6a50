package unnamed;

/**
 * What a watched ad came to: its source, type, whether it was a repeat and its price.
 */
public class AdResultData {

    private final String adSource;
    private final Integer adType;
    private final Boolean dupStatus;
    private final Integer ecpm;

    public AdResultData(String adSource, Integer adType, Boolean dupStatus, Integer ecpm) {
        this.adSource = adSource;
        this.adType = adType;
        this.dupStatus = dupStatus;
        this.ecpm = ecpm;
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
}
