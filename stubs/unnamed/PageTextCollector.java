// Stand-in for the ad SDK's collector of page text, owner of the JavaScript bridge.
package unnamed;

public class PageTextCollector {
}
