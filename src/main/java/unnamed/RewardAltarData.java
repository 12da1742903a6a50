/*
 * Gson fills the three counts, and a field missing from the payload reads as 0.
 */
package unnamed;

/**
 * Lucky-draw progress: tasks finished, tasks in all, draws made.
 */
public class RewardAltarData {

    private int progress;
    private int total;
    private int count;

    public int progress() {
        return progress;
    }

    public int total() {
        return total;
    }

    public int count() {
        return count;
    }
}
