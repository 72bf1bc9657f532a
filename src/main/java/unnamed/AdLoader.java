/*
 * Runs one ad object through a load cycle and reports each ad event to Analytics and to an
 * optional delegate listener. recreateAd builds a fresh ad and AdListenerWrapper and resets the
 * state to 10000. loadAd moves the state to 10066 and calls the subclass doLoad. The wrapper's
 * callbacks then call onPostLoadAd, which settles on 10099 or 14444 depending on isAdLoaded. Every
 * setLoadState call cancels the delayed fail-safe task posted under lock, and for 10066 or 14444
 * it posts a new one, which forces the state out of that value if no callback has moved it. show
 * sets shown before doShow, so isAdLoaded stays false until onAdClosed clears the flag or the ad
 * is recreated.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives one ad through load states: 10000 set by recreateAd, 10066 set by onPreLoadAd while a
 * load runs, 10099 when isAdLoaded holds, 14444 when a load ends without it. Subclasses supply
 * the ad and network calls.
 */
public abstract class AdLoader<TAd, TContext extends Context> {
    static {
        // Companion has no members, so this only creates an instance and drops it.
        new Companion(null);
    }

    /**
     * Passed to every Analytics.logEvent call, so each event is recorded against this module.
     */
    public final IAdModule adModule;

    /**
     * Each callback logs an Analytics event with an elapsed time, updates the loader where needed,
     * calls the base AdListener, then forwards to delegate when it is not null. recreateAd makes a
     * new wrapper for each ad, so the timestamps below always belong to the current ad.
     */
    public final class AdListenerWrapper extends AdListener {
        public final AdListener delegate;
        /**
         * Set by markLoadRequested, which loadAd calls just before doLoad. Load success and
         * failure times are measured from it.
         */
        public long requestTime;
        /**
         * Set when the ad loads, either by callback or by the fail-safe check. Open and impression
         * times are measured from it, and they are logged as -1 while it is still 0.
         */
        public long loadStartTime;
        /**
         * Set on impression. Reward, click and close times are measured from it, and they are
         * logged as -1 while it is still 0.
         */
        public long impressionTime;

        public AdListenerWrapper(int loadCount, AdListener delegate) {
            // delegate may be null; every callback checks it before forwarding.
            this.delegate = delegate;
        }

        @Override
        public void onAdFailedToLoad(AdErrorInfo adErrorInfo) {
            Intrinsics.checkParameterIsNotNull(adErrorInfo, "adError");
            // The logged value is milliseconds since the request. For example, a request at 1000
            // and a failure at 3500 logs 2500.
            Analytics.logEvent("ads_Load_f", adModule, String.valueOf(adErrorInfo.code.intValue()), System.currentTimeMillis() - requestTime);
            // The false flag does not pick the state: onPostLoadAd still asks isAdLoaded, so
            // normally the state ends at 14444 and a 10000 ms fail-safe check is posted.
            AdLoader.this.onPostLoadAd(false, null);
            super.onAdFailedToLoad(adErrorInfo);
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdFailedToLoad(adErrorInfo);
            }
        }

        @Override
        public void onAdLoaded() {
            // Stamped before the log call, so later open and impression times count from this
            // load.
            loadStartTime = System.currentTimeMillis();
            Analytics.logEvent("ads_Load_s", adModule, String.valueOf(0), System.currentTimeMillis() - requestTime);
            AdLoader.this.onPostLoadAd(true, null);
            super.onAdLoaded();
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            Analytics.logEvent("ads_open", adModule, String.valueOf(0), loadStartTime > 0 ? System.currentTimeMillis() - loadStartTime : -1);
            // If the state is still 10000 or 14444 while isAdLoaded holds, the state moves to
            // 10099; in 10066 or 10099 this does nothing.
            triggerSafeLoaded(AdLoader.this);
            super.onAdOpened();
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdOpened();
            }
            // When moduleConfig has flag 16, an open also runs this wrapper's onRewarded, which
            // logs ads_reward and forwards the reward to delegate.
            if (moduleConfig.hasFlag(16)) {
                onRewarded();
            }
        }

        @Override
        public void onRewarded() {
            Analytics.logEvent("ads_reward", adModule, String.valueOf(0), impressionTime > 0 ? System.currentTimeMillis() - impressionTime : -1);
            super.onRewarded();
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onRewarded();
            }
        }

        @Override
        public void onAdClicked(AdNetworkInfo adNetworkInfo) {
            Intrinsics.checkParameterIsNotNull(adNetworkInfo, "adInfo");
            Analytics.logEvent("ads_click", adModule, String.valueOf(0), impressionTime > 0 ? System.currentTimeMillis() - impressionTime : -1);
            super.onAdClicked(adNetworkInfo);
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdClicked(adNetworkInfo);
            }
        }

        @Override
        public void onAdImpression(AdNetworkInfo adNetworkInfo) {
            Intrinsics.checkParameterIsNotNull(adNetworkInfo, "adInfo");
            // impressionTime is stamped first, but the ads_imp value is measured from
            // loadStartTime.
            impressionTime = System.currentTimeMillis();
            Analytics.logEvent("ads_imp", adModule, String.valueOf(0), loadStartTime > 0 ? System.currentTimeMillis() - loadStartTime : -1);
            super.onAdImpression(adNetworkInfo);
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdImpression(adNetworkInfo);
            }
        }

        @Override
        public void onAdClosed() {
            Analytics.logEvent("ads_close", adModule, String.valueOf(0), impressionTime > 0 ? System.currentTimeMillis() - impressionTime : -1);
            // Clearing shown lets isAdLoaded report true again while isAdReady still holds.
            setShown(false);
            super.onAdClosed();
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        public final void markLoadRequested() {
            requestTime = System.currentTimeMillis();
        }

        // Reports a load that was detected by the fail-safe check instead of a callback
        public final void onFailSafeLoaded() {
            loadStartTime = System.currentTimeMillis();
            Analytics.logEvent("ads_Load_fs", adModule, String.valueOf(0), System.currentTimeMillis() - requestTime);
            // The fail-safe task has already set 10099. onPostLoadAd sets the state again from
            // isAdLoaded, which cancels the fail-safe check and posts none for 10099.
            AdLoader.this.onPostLoadAd(true, null);
            super.onAdLoaded();
            AdListener adListener = delegate;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    }

    /**
     * Called only from recreateAd, with the ad unit id taken from moduleConfig.
     */
    public abstract TAd createAd(Context context, String adUnitId);

    public AdListenerWrapper adListener;

    /**
     * Receives the new wrapper right after createAd returns, so callbacks from the new ad reach
     * this loader.
     */
    public abstract void attachListener(AdListener adListener);

    public AdLoader(TContext context, IAdModule iAdModule, ModuleConfig moduleConfig, TaskRunner taskRunner) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(iAdModule, "mAdModule");
        Intrinsics.checkParameterIsNotNull(moduleConfig, "mModuleConfig");
        Intrinsics.checkParameterIsNotNull(taskRunner, "mEmitter");
        this.context = context;
        this.adModule = iAdModule;
        this.moduleConfig = moduleConfig;
        this.emitter = taskRunner;
        // Set directly rather than through setLoadState, so construction posts no fail-safe check;
        // ad stays null until the first loadAd calls recreateAd.
        this.loadState = 10000;
        this.lock = new Object();
    }

    /**
     * Static bridge used by the fail-safe Runnable to reach the current wrapper.
     */
    public static final AdLoader.AdListenerWrapper getAdListener(AdLoader loader) {
        return loader.adListener;
    }


    public final TContext getContext() {
        return this.context;
    }

    /**
     * Passed to the wrapper only inside recreateAd, so setListener affects the next recreated ad,
     * not the current wrapper.
     */
    public AdListener listener;
    /**
     * Incremented by each recreateAd before the new wrapper is made.
     */
    public volatile int loadCount;

    public final IAdModule getAdModule() {
        return this.adModule;
    }

    public final TaskRunner getEmitter() {
        return this.emitter;
    }

    public final ModuleConfig getModuleConfig() {
        return this.moduleConfig;
    }

    public String adUnitId;

    public final TAd getAd() {
        return this.ad;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }


    /**
     * Set true by show; cleared by onAdClosed (through setShown) and by recreateAd.
     */
    public boolean shown;

    /**
     * Drives every state decision. For example, a ready ad that has not been shown gives true;
     * after show it gives false until onAdClosed runs.
     */
    public final boolean isAdLoaded() {
        return isAdReady() && !shown;
    }

    public final boolean isShown() {
        return this.shown;
    }


    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Static bridge called from the wrapper's onAdOpened.
     */
    public static final void triggerSafeLoaded(AdLoader loader) {
        loader.tryMoveStateToLoadedSafely();
    }

    /**
     * Creates the ad if needed, reconciles loadState with isAdLoaded, then starts a load only
     * from 10000 or 14444; in 10066 or 10099 nothing is loaded.
     */
    public final void loadAd() {
        String str = toString() + "::loadAd() called";
        if (this.ad == null) {
            recreateAd();
        }
        // Fail-safe A: the state says not loaded, but an ad is ready. Jumping to 10099 makes the
        // check below skip loading.
        if (this.loadState != 10099 && isAdLoaded()) {
            String valueOf = String.valueOf(7474740);
            Intrinsics.checkExpressionValueIsNotNull(valueOf, "java.lang.String.valueOf(AdErrorCodes.UNKNOWN)");
            Analytics.logEvent("ads_State_e1", this.adModule, valueOf, 0);
            String failSafeAMessage = toString() + "::loadAd: fail-safe applied A! loadState = " + this.loadState;
            setLoadState(10099);
        } else if (this.loadState == 10099 && !isAdLoaded()) {
            String valueOf = String.valueOf(7474740);
            Intrinsics.checkExpressionValueIsNotNull(valueOf, "java.lang.String.valueOf(AdErrorCodes.UNKNOWN)");
            Analytics.logEvent("ads_State_e2", this.adModule, valueOf, 0);
            String failSafeBMessage = toString() + "::loadAd: fail-safe applied B! loadState = " + this.loadState;
            recreateAd();
        }
        int i = this.loadState;
        // 10066 means a load is already in flight and 10099 means an ad is ready; both skip
        // loading. Trace: 14444 goes to onPreLoadAd, the state becomes 10066, a 20000 ms check is
        // posted, then doLoad runs.
        if (i == 10000 || i == 14444) {
            onPreLoadAd();
            String invokingMessage = toString() + "::loadAd: replaceListener invoking... loadState = " + this.loadState;
            AdListenerWrapper adListenerWrapper = this.adListener;
            if (adListenerWrapper == null) {
                Intrinsics.throwNpe();
            }
            // Stamped before doLoad, so even a callback fired during doLoad measures from this
            // request.
            adListenerWrapper.markLoadRequested();
            doLoad();
        }
    }

    public final void onPreLoadAd() {
        String str = toString() + "::onPreLoadAd: ";
        // Only legal from 10000 or 14444, the same states loadAd checks first.
        AdPreconditions.checkState(getLoadState() == 10000 || getLoadState() == 14444);
        // Entering 10066 posts the 20000 ms fail-safe check.
        setLoadState(10066);
    }

    public final void onPostLoadAd(boolean succeed, Exception exception) {
        String str = toString() + "::onPostLoadAd: succeed = " + succeed;
        // The state follows isAdLoaded, not the succeed flag, so a reported success without a
        // ready ad lands in 14444.
        setLoadState(isAdLoaded() ? 10099 : 14444);
    }

    /**
     * Drops the current ad and wrapper, resets to 10000 with shown false, so the next loadAd loads
     * fresh.
     */
    public final void markAdExpired() {
        String str = toString() + "::markAdExpired: ";
        recreateAd();
    }

    public final void show() {
        String str = toString() + "::show() called isAdLoaded = " + isAdLoaded() + ", isAdShow = " + this.shown + ", mTargetAd = " + this.ad;
        // shown is set before doShow, so each ad is shown at most once and a nested show does
        // nothing.
        if (this.ad != null && isAdLoaded() && !this.shown) {
            this.shown = true;
            doShow();
            // After showing, isAdLoaded is false, so 10099 no longer holds and the state drops to
            // 10000.
            if (getLoadState() == 10099 && !isAdLoaded()) {
                String restoreMessage = toString() + "::show() restore load state to STANDBY!";
                setLoadState(10000);
            }
        }
    }

    /**
     * Changed through setLoadState in the shown code, apart from the constructor's initial value.
     */
    public int loadState;

    public final void tryMoveStateToLoadedSafely() {
        String str = toString() + "::tryMoveStateToLoadedSafely() called loadState = " + getLoadState() + ", isAdLoaded = " + isAdLoaded();
        // Moving to 10099 goes through setLoadState, which cancels any pending fail-safe check and
        // posts none.
        if ((getLoadState() == 14444 || getLoadState() == 10000) && isAdLoaded()) {
            String triggeredMessage = toString() + "::tryMoveStateToLoadedSafely() called condition TRIGGERED!";
            setLoadState(10099);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Null until the first recreateAd; each recreateAd replaces it.
     */
    public TAd ad;
    public final ModuleConfig moduleConfig;
    public final TaskRunner emitter;
    public final TContext context;

    /**
     * Called by loadAd once the state is 10066 and requestTime is set. The wrapper's onAdLoaded or
     * onAdFailedToLoad then settles the state; if neither runs, the fail-safe check does after
     * 20000 ms.
     */
    public abstract void doLoad();

    /**
     * Called by show only after shown has been set to true.
     */
    public abstract void doShow();

    /**
     * Combined with shown in isAdLoaded; the loader never reads it alone.
     */
    public abstract boolean isAdReady();


    /**
     * Token under which fail-safe tasks are posted and cancelled on the Scheduler.
     */
    public final Object lock;

    public final void recreateAd() {
        String str = toString() + "::recreateAd: ";
        // Incremented before the wrapper is built, so the wrapper receives the new count.
        loadCount++;
        // A fresh wrapper starts with zero timestamps and captures the listener current at this
        // moment.
        this.adListener = new AdListenerWrapper(loadCount, listener);
        // Uses moduleConfig.getAdUnitId(), not the adUnitId field.
        this.ad = createAd(context, moduleConfig.getAdUnitId());
        AdListenerWrapper adListenerWrapper = this.adListener;
        if (adListenerWrapper == null) {
            Intrinsics.throwNpe();
        }
        attachListener(adListenerWrapper);
        // Besides resetting the state, this cancels any fail-safe check still pending for the old
        // ad.
        setLoadState(10000);
        shown = false;
    }

    /**
     * Static bridge used by the fail-safe Runnable.
     */
    public static final void updateLoadState(AdLoader loader, int state) {
        loader.setLoadState(state);
    }

    public final void setAdUnitId(String str) {
        adUnitId = str;
    }

    public final void setListener(AdListener adListener) {
        listener = adListener;
    }

    public final void setShown(boolean z) {
        this.shown = z;
    }

    public final void setLoadState(final int newState) {
        String str = toString() + "::setLoadState() called with: OLD = " + getLoadState() + ", loadState = [" + newState + "]";
        loadState = newState;
        Scheduler scheduler = App.instance.getScheduler();
        // Every transition cancels the earlier check, so the only check left pending is the one
        // for the latest 10066 or 14444.
        scheduler.cancel(lock);
        String cancelledMessage = toString() + "::setLoadState: cancelled fail-safe check";
        if (10066 == newState || 14444 == newState) {
            // 14444 waits 10000 ms and 10066 waits 20000 ms; 10000 and 10099 post no check. Trace:
            // a failure 5000 ms after the request gives 14444; if nothing changes within 10000 ms
            // and no ad is ready, the state returns to 10000.
            long delay = 10000;
            if (newState == 10066) {
                delay = 20000;
            }
            String scheduledMessage = toString() + "::setLoadState: scheduled fail-safe check after Ms = " + delay;
            scheduler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int currentState = getLoadStateCode();
                    boolean isAdLoaded = isAdLoaded();
                    // The task acts only if the state is still the one it was posted for;
                    // otherwise it returns without changes.
                    if (currentState == newState) {
                        String str;
                        if (isAdLoaded) {
                            str = AdLoader.this.toString() + "::state::run[fail-safe-task]: FxxK! isAdLoaded() == " + isAdLoaded;
                        } else {
                            str = AdLoader.this.toString() + "::state::run[fail-safe-task]: isAdLoaded() == " + isAdLoaded;
                        }
                        // A ready ad moves to 10099 and is reported through onFailSafeLoaded;
                        // otherwise the state returns to 10000 so the next loadAd can retry.
                        AdLoader.updateLoadState(AdLoader.this, isAdLoaded ? 10099 : 10000);
                        AdListenerWrapper wrapper = AdLoader.getAdListener(AdLoader.this);
                        // The state was set first, so the onPostLoadAd called by onFailSafeLoaded
                        // finds 10099 and keeps it.
                        if (isAdLoaded && wrapper != null) {
                            wrapper.onFailSafeLoaded();
                        }
                    }
                }
            }, delay, lock);
        }
    }


    public final int getLoadState() {
        return this.loadState;
    }


    /**
     * Same value as getLoadState; the fail-safe task reads the state through this method.
     */
    public final int getLoadStateCode() {
        return this.loadState;
    }
}
