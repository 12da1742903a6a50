// Stand-in for the Baidu ad network SDK's loader class, which the BaiduSourceInitializer registers with
// AdSourceRegistry. The ad-network SDK is not rebuilt: the app only names this class.
package unnamed;

public class BaiduLoader {
}
