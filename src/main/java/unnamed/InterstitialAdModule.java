/*
 * Binds one placement's interstitial to the full-screen loader, reporting the placement id as both
 * its name and its placement.
 */
package unnamed;

import android.content.Context;

/**
 * A full-screen interstitial ad of one placement.
 */
public class InterstitialAdModule extends BaseFullScreenAdModule<Context>
    implements FullScreenAdModule, IAdModule {

  public InterstitialAdModule(Context context, AdRequest adRequest) {
    super(context, new ModuleConfig(adRequest));
  }

  @Override
  public AdLoader<?, ?> createAdLoader(ModuleConfig moduleConfig, TaskRunner tracker) {
    // getAdType() returns 2 here, so the comparison with 3 is false and the loader is never
    // rewarded.
    return new FullScreenAdLoader<>(context, this, moduleConfig, tracker, getAdType() == 3);
  }

  @Override
  public String getName() {
    return moduleConfig.getPlacementId();
  }

  @Override
  public String getPlacementId() {
    return moduleConfig.getPlacementId();
  }

  @Override
  public String getUnitId() {
    return moduleConfig.getAdUnitId();
  }

  @Override
  public int getPriority() {
    return 0;
  }

  @Override
  public int getAdType() {
    return 2;
  }
}
