/*
 * Gson fills the private fields by name, and the page reads them through the accessors. Any field
 * the payload leaves out stays null, or 0 for the ints.
 */
package unnamed;

import com.relax.game.business.data.BusinessAdData;

import java.util.List;

/**
 * The packet page's configuration (read with Gson): the user's points, the lucky-draw progress and the
 * ad positions the reward ads bid among.
 */
public class LuckConfig {

    private TaskInfo taskInfo;
    private RewardAltarData luckDrawProgress;
    /**
     * Null, not empty, when the payload has no adList, so callers must check it before iterating.
     */
    private List<BusinessAdData> adList;

    public TaskInfo taskInfo() {
        return taskInfo;
    }

    public RewardAltarData luckDrawProgress() {
        return luckDrawProgress;
    }

    public List<BusinessAdData> adList() {
        return adList;
    }

    /** The user's points: earned in all and already used. */
    public static class TaskInfo {
        /**
         * Both counts read as 0 when the payload leaves them out.
         */
        private int totalPoints;
        private int usedPoints;

        public int totalPoints() {
            return totalPoints;
        }

        public int usedPoints() {
            return usedPoints;
        }
    }
}
