/*
 * Builds an ad from the request through the factory's builder with an AdLoadConfig(true), and
 * stores it as the current ad. It then transforms the ad unit's load future with an AdLoadTask and
 * attaches an AdLoadCallback, both run on the shared executor. A single SettableResult links the
 * two. Each call replaces the ad that getAd returns.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AdRequestLoader<R extends AdLoaderAd<AdT>, AdT extends AdContent>
    implements AdRequestHandler {

  public final Executor executor = ExecutorsHolder.getExecutor();
  public R ad;


  @Override
  public final AdLoadResult handleRequest(
      AdRequest adRequest, AdLoaderFactory adLoaderFactory) {

    AdLoaderBuilder builder = adLoaderFactory.create(adRequest);
    builder.setConfig(new AdLoadConfig(true));
    ad = (R) builder.build();

    final AdUnit adUnit = ad.getAdUnit();
    SettableResult adReady = new SettableResult<>();

    return ((TaskFuture) FutureChains.transform(TaskFuture.from(adUnit.getLoadFuture()),
        new AdLoadTask(this, adReady, adUnit), executor))
        .withCallback(new AdLoadCallback(adReady), executor);
  }

  @Override
  public final Object getAd() {
    return ad;
  }

}
