package unnamed;

/**
 * An ad request; AdLoader2 hands it to its factory to build the ad.
 */
public class AdRequest {
}
