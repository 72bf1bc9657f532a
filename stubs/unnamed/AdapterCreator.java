// Stand-in for the ad SDK's creator of mediation adapters.
package unnamed;

public interface AdapterCreator {
}
