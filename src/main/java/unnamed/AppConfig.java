/*
 * A static Wallet whose balance() reads the balance from the packet data manager singleton on
 * every call and keeps no copy.
 */
package unnamed;

import com.ju.lang.web.page.data.TorreRixPacketDataManager;

/**
 * The app's account settings. The wallet is the red-packet balance the packet page's data holds.
 */
public final class AppConfig {

    public static final Wallet wallet = new Wallet();

    private AppConfig() {
    }

    public static final class Wallet {
        public int balance() {
            return TorreRixPacketDataManager.INSTANCE.getBalance();
        }
    }
}
