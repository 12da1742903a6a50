// Stand-in for the Kuaishou ad network SDK's adapter class, which the KuaishouSourceInitializer registers with
// AdSourceRegistry. The ad-network SDK is not rebuilt: the app only names this class.
package unnamed;

public class KuaishouAdapter {
}
