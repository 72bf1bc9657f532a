/*
 * Base for full-screen ad modules. It lazily creates a subclass-supplied AdLoader and reports load
 * results through the config's load callback. An ad is treated as expired 45 minutes after it
 * loads. Loading, checking and showing are gated by the global ad switch, the module's enabled
 * flag, an optional LiveData condition and config flag bit 1. Callers normally call loadAd first
 * and show later. Both run the expiry check before anything else, so a stale ad is marked expired
 * before it is counted as loaded.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.base.exception.NotAException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base module for full screen ads.
 */
public abstract class BaseFullScreenAdModule<TContext extends Context> implements
    BusEvent.Listener, AdModuleHandle {

  public final TContext context;
  public final ModuleConfig moduleConfig;
  public final TaskRunner tracker;
  public boolean enabled;

  /**
   * Set when the listener reports a load. Zero means there is no loaded ad to time out.
   */
  public long lastLoadTime;
  public boolean destroyed;
  public AdLoader<?, ?> adLoader;

  public BaseFullScreenAdModule(TContext context, ModuleConfig moduleConfig) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(moduleConfig, "moduleConfig");

    this.context = context;
    this.moduleConfig = moduleConfig;
    this.tracker = new TaskRunner(AdEventRegistry.mainScheduler(), this);
    enabled = true;
  }

  public final TContext getContext() {
    return context;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public String getAdUnitId() {
    return moduleConfig.getAdUnitId();
  }

  @Override
  public String getAdId() {
    return moduleConfig.getAdUnitId();
  }

  /**
   * A null condition, or a null condition value, does not block loading; only an explicit false
   * does. If the global switch is on, the value is null and the module is enabled, this returns
   * true. If any check fails, config flag bit 1 still forces true.
   */
  public final boolean isLoadable() {
    AppAd appAd = AppAd.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(appAd, "AppAd.getInstance()");
    if (appAd.isAdEnabled()) {
      LiveData condition = moduleConfig.getLoadableCondition();
      if (!Intrinsics.areEqual(condition != null ? (Boolean) condition.getValue() : null, Boolean.valueOf(false))
          && isEnabled()) {
        return true;
      }
    }
    return ModuleFlags.has(moduleConfig.getFlags(), 1);
  }

  public final boolean canShowAd() {
    AppAd appAd = AppAd.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(appAd, "AppAd.getInstance()");
    // Flag bit 1 overrides both the global switch and the enabled flag, just as in isLoadable.
    return (appAd.isAdEnabled() && isEnabled()) || ModuleFlags.has(moduleConfig.getFlags(), 1);
  }

  public final void checkIfAdExpired() {
    String msgBuild = this + "::checkIfAdExpired() called ";

    // 2,700,000 ms is 45 minutes since the last load.
    if (lastLoadTime > 0 && AdPreconditions.isIntervalPassed(lastLoadTime, 2700000L)) {
      String msgExpired = this + "::checkIfAdExpired: Ad EXPIRED! abandon!";

      // Clearing the time makes the loader get marked expired once per load, not on every later
      // check.
      lastLoadTime = 0;

      if (adLoader != null) {
        adLoader.markAdExpired();
      }
    }
  }

  /**
   * Must run before any loader access; loadAd calls it when adLoader is null. A missing ad unit id
   * throws NullPointerException.
   */
  public final void initAdLoader() {
    String adId = moduleConfig.getAdUnitId();
    if (adId == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    String msg = "AbsFullScreenAdModule() called with: context = [" + context + "], adUnitId = [" + adId + "]";

    Function2 loadCallback = moduleConfig.getLoadCallback();

    adLoader = createAdLoader(moduleConfig, tracker);
    if (adLoader == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The callback codes are 2 for a failed load and 0 for a successful one. loadAd uses 3 when
    // loading is not allowed.
    adLoader.setListener(new AdListener(tracker) {

      @Override
      public void onAdFailedToLoad(AdErrorInfo adError) {
        Intrinsics.checkParameterIsNotNull(adError, "adError");
        super.onAdFailedToLoad(adError);
        if (loadCallback != null) {
          loadCallback.invoke(null, 2);
        }
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        // Starts the 45-minute expiry clock.
        lastLoadTime = System.currentTimeMillis();
        if (loadCallback != null) {
          loadCallback.invoke(null, 0);
        }
      }
    });

    if (adLoader == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    adLoader.setAdUnitId(moduleConfig.getAdUnitId());
  }

  public abstract AdLoader<?, ?>
      createAdLoader(ModuleConfig moduleConfig, TaskRunner tracker);

  @Override
  public boolean isAdLoaded() {
    String msg = this + "::isAdLoaded() GET called isAdLoaded = "
        + (adLoader == null ? null : adLoader.isAdLoaded())
        + ", isDestroy = " + destroyed;

    if (!isEnabled()) {
      return false;
    }
    // Runs the expiry check first, so an ad past 45 minutes reports not loaded once the loader is
    // marked expired.
    checkIfAdExpired();
    return adLoader != null && adLoader.isAdLoaded() && !destroyed;
  }

  public boolean isAdShowing() {
    return adLoader != null && adLoader.isShown();
  }

  @Override
  public void loadAd() {
    AppAd appAd = AppAd.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(appAd, "AppAd.getInstance()");
    String msgBuild = toString() + "::loadAd() called moduleConfig.loadableCondition = "
        + moduleConfig.getLoadableCondition() + ", AD_ENABLED = " + appAd.isAdEnabled();

    if (adLoader == null) {
      initAdLoader();
    }

    checkIfAdExpired();

    // The loader is created before this check, so later calls can reuse it even when this load is
    // refused.
    if (!isLoadable()) {
      Function2<IAdModule, Integer, Unit> callback = moduleConfig.getLoadCallback();
      if (callback != null) {
        callback.invoke(null, 3);
      }
      return;
    }

    if (adLoader == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    int loadStateCode = adLoader.getLoadStateCode();

    String msgState = this + "::loadAd() called" + " isAdLoaded() = " + isAdLoaded()
        + ", isAdShow() = " + isAdShowing() + ", loadState = " + loadStateCode;

    if (loadStateCode == 10099) {
      isAdLoaded();
    }
    // A repeated request is skipped only when an ad is loaded and the loader is in state 10099 or
    // 10066. In any other state a new load starts.
    if (isAdLoaded() && (loadStateCode == 10099 || loadStateCode == 10066)) {
      String msgIgnored = this + "::loadAd() ignore request.";
      new NotAException();
      return;
    }

    if (adLoader == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    adLoader.loadAd();
  }

  /**
   * Shows the ad if it is loaded.
   *
   * @return 0 when the ad is shown, -1 otherwise
   */
  @Override
  public int show() {
    String msgBuild = this + "::show() called adLoader = " + adLoader;

    checkIfAdExpired();

    if (!canShowAd()) {
      return -1;
    }
    // The event is sent only when show actually proceeds. A null loader cannot reach here, because
    // isAdLoaded needs a non-null loader.
    if (isAdLoaded()) {
      tracker.sendEvent(8800367);
      if (adLoader != null) {
        adLoader.show();
      }
      return 0;
    }

    String msgNotReady = this + "::show: Ad is not ready.";
    return -1;
  }

  @Override
  public String toString() {
    return super.toString();
  }

}
