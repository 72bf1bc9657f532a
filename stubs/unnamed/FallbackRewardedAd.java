// Stand-in for the ad SDK's placeholder rewarded ad given when no client can be created.
package unnamed;

public final class FallbackRewardedAd {
}
