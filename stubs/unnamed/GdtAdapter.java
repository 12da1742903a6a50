// Stand-in for the Gdt ad network SDK's adapter class, which the GdtSourceInitializer registers with
// AdSourceRegistry. The ad-network SDK is not rebuilt: the app only names this class.
package unnamed;

public class GdtAdapter {
}
