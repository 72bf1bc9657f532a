/*
 * Behaves as its interstitial parent for one activity and request, and reports its own ad type
 * number.
 */
package unnamed;

import android.app.Activity;

/**
 * A rewarded video ad, built for one activity.
 */
public class RewardAdModule extends InterstitialAdModule {

  public RewardAdModule(Activity activity, AdRequest adRequest) {
    super(activity, adRequest);
  }

  @Override
  public int getAdType() {
    return 3;
  }
}
