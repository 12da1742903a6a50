/*
 * Gson fills these fields. cashOutId is a boxed Long, so a missing order reads as null rather than
 * 0.
 */
package unnamed;

/**
 * What a lucky draw won: points (type 2) or a cash reward, with the cash-out order it made.
 */
public class LuckResultData {

    private int type;
    private int points;
    private Long cashOutId;

    public int type() {
        return type;
    }

    public int points() {
        return points;
    }

    public Long cashOutId() {
        return cashOutId;
    }
}
