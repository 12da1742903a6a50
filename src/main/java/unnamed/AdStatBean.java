/*
 * Five volatile fields, each with a plain getter and setter and no logic of their own: a pool
 * snapshot string and a score, a remove reason code with detail text, and a skip reason code.
 * Every field starts at its default (null or 0), which for both reason codes is the documented
 * value for "never".
 */
package unnamed;

/** Statistics of one loaded ad, filled in as the pool handles it and sent with its reports. */
public class AdStatBean {
    /**
     * Each field is volatile, so a set on one thread is seen by reads on other threads; nothing
     * ties the fields together, so a reader may see one field's new value beside another's old
     * one.
     */
    private volatile String cacheSnapshot;
    private volatile double cacheScore;
    private volatile int removeReason;
    private volatile String removeDetail;
    private volatile int skipReason;

    /** The slot's pool as it was when the ad left it. */
    public String getCacheSnapshot() {
        return cacheSnapshot;
    }

    public void setCacheSnapshot(String cacheSnapshot) {
        this.cacheSnapshot = cacheSnapshot;
    }

    /** -1 once the ad was taken from the pool. */
    public double getCacheScore() {
        return cacheScore;
    }

    public void setCacheScore(double cacheScore) {
        this.cacheScore = cacheScore;
    }

    /** Why it left the pool: 1 expired, 2 disposed, 3 an ad event; 0 while it stays. */
    public int getRemoveReason() {
        return removeReason;
    }

    public void setRemoveReason(int removeReason) {
        this.removeReason = removeReason;
    }

    public String getRemoveDetail() {
        return removeDetail;
    }

    public void setRemoveDetail(String removeDetail) {
        this.removeDetail = removeDetail;
    }

    /** Why it was passed over when an ad was taken (1: blocked); 0 if never. */
    public int getSkipReason() {
        return skipReason;
    }

    public void setSkipReason(int skipReason) {
        this.skipReason = skipReason;
    }
}
