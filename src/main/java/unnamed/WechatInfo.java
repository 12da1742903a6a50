/*
 * An immutable pair of account ids; either may be null, as the rules test builds one without a
 * union id.
 */
package unnamed;

/**
 * The WeChat account the user has bound.
 */
public class WechatInfo {

    private final String openId;
    private final String unionId;

    public WechatInfo(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }

    public String openId() {
        return openId;
    }

    public String unionId() {
        return unionId;
    }
}
