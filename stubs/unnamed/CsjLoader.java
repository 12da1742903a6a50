// Stand-in for the Csj ad network SDK's loader class, which the CsjSourceInitializer registers with
// AdSourceRegistry. The ad-network SDK is not rebuilt: the app only names this class.
package unnamed;

public class CsjLoader {
}
