package unnamed;

import java.util.List;

/**
 * The cash-out list (read with Gson): the items on offer and the user's count their conditions are
 * measured against.
 */
public class AdRewardConfig {

    private List<CashItem> cashItems;
    private Integer currentCount;

    public List<CashItem> getCashItems() {
        return cashItems;
    }

    public Integer getCurrentCount() {
        return currentCount;
    }

    /** One cash-out amount: its title, the balance it needs and its conditions. */
    public static class CashItem {
        private long id;
        private String title;
        private Integer needMoney;
        private List<Condition> conditions;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Integer getNeedMoney() {
            return needMoney;
        }

        public List<Condition> getConditions() {
            return conditions;
        }
    }

    /** A condition of a cash-out: its kind and the value to reach. */
    public static class Condition {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
