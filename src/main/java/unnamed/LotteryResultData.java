/*
 * Adds the draw progress to the inherited win fields. altarData stays null if the answer leaves it
 * out.
 */
package unnamed;

/**
 * The server's answer to a draw (read with Gson): the win and the lucky-draw progress after it.
 */
public class LotteryResultData extends LuckResultData {

    private RewardAltarData altarData;

    public RewardAltarData altarData() {
        return altarData;
    }
}
