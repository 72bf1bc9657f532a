// Stand-in for the ad SDK's marker type of ad content.
package unnamed;

public interface AdContent {
}
