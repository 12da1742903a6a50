/*
 * Only the title is read. Gson fills the field directly, so the class has no setter.
 */
package unnamed;

/**
 * The lucky draw on offer (read with Gson): the title the draw dialog shows.
 */
public class LotteryData {

    private String title;

    public String title() {
        return title;
    }
}
