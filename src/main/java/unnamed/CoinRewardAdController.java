/*
 * Runs a rewarded full-screen ad flow for a LuckyWheelFragment and credits coins from the server's
 * replies. showFullScreenAd checks the busy flag, the cooldown timer and the remaining rewards,
 * then shows the ad and opens a CoinRewardDialog. Ad events come back through onAdCallback: event
 * 8800363 queries a pending reward, 8800364 restarts the cooldown and 8800366 completes the
 * reward. completeCoinReward grants a stored pending reward and sends the credit request once per
 * cycle. Subclasses supply the remaining count, the count display and both request functions,
 * while the dialog, timer and network callbacks share adShowing, showPostFullScreenAdForced and
 * coinRewardRequestSent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.base.exception.NotAException;
import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import x.free.call.R;

@SuppressLint("LogNotTimber")
public abstract class CoinRewardAdController extends BasePresenter {

    /**
     * Scene label sent with analytics events. It starts as "CS_Video"; setAdScene changes it and
     * rejects null.
     */
    public String adScene;

    /**
     * Result of the last fullScreenAdModule.show(); it is -1 before any attempt, and a negative
     * value counts as failure.
     */
    public int showResult;

    /**
     * Set by a successful show and cleared by event 8800364, by any showMessageCode call, or by a
     * failed show. While it is true, showFullScreenAd returns at once.
     */
    public boolean adShowing;

    /**
     * Limits performCoinReward to one request until event 8800363 clears it.
     */
    public boolean coinRewardRequestSent;

    public final FullScreenAdModule fullScreenAdModule;

    public final BaseAdModule preShowAdModule;

    /**
     * Optional extra ad that may be null, so every use checks for null.
     */
    public final FullScreenAdModule postFullScreenAdModule;

    /**
     * Cooldown started on event 8800364; while it runs, showFullScreenAd only shows a waiting
     * toast.
     */
    public CountDownTimerBase countDownTimer;

    public final long countdownMillis;

    public final LuckyWheelFragment fragment;

    /**
     * Set when the dialog returns result 2. onCoinRewardDialogDismiss clears it and then shows the
     * post ad once, if that ad is loaded.
     */
    public boolean showPostFullScreenAdForced;

    /**
     * Acts only when queryCoinReward has stored a pending reward: it grants that reward and then
     * asks the server to credit it.
     */
    public final void completeCoinReward() {
        String logMessage = "completeCoinReward() called pendingReward = " + getPendingReward();
        if (getPendingReward() != null) {
            CoinReward reward = getPendingReward();
            if (reward != null) {
                grantCoinReward(reward);
                performCoinReward();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Of the three modules, only postFullScreenAdModule may be null. The constructor sets up a
     * timer that ticks every second, subscribes onAdCallback to the main module's events for the
     * fragment, and starts loading the main and pre-show ads.
     */
    public CoinRewardAdController(int position, LuckyWheelFragment fragment, long countdownMillis, FullScreenAdModule fullScreenAdModule, BaseAdModule preShowAdModule,
                                  FullScreenAdModule postFullScreenAdModule) {
        super(position, fragment, new PresenterState());

        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(fullScreenAdModule, "fullScreenAdModule");
        Intrinsics.checkParameterIsNotNull(preShowAdModule, "preShowAdModule");

        this.fragment = fragment;
        this.countdownMillis = countdownMillis;
        this.fullScreenAdModule = fullScreenAdModule;
        this.preShowAdModule = preShowAdModule;
        this.postFullScreenAdModule = postFullScreenAdModule;
        this.adScene = "CS_Video";
        // Both finishing and cancelling call handleDismiss; only a natural finish passes true.
        this.countDownTimer = new CountDownTimerBase(this.countdownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                String logMessage = "onTick() called  with: millisUntilFinished = [" + millisUntilFinished + "]";
            }

            @Override
            public void onFinish() {
                callHandleDismiss(CoinRewardAdController.this, true);
            }

            @Override
            public void onCancel() {
                callHandleDismiss(CoinRewardAdController.this, false);
            }
        };
        // AdEventCallback forwards each event from fullScreenAdModule to onAdCallback, and the
        // subscription is tied to the fragment.
        AdEventRegistry.observe(this.fragment, new AdEventCallback(this)).addSource(this.fullScreenAdModule);
        loadAds();
        this.showResult = -1;
    }

    // Static bridges used by the timer, dialog and request callbacks.
    public static final FullScreenAdModule getPostFullScreenAdModule(CoinRewardAdController controller) {
        return controller.postFullScreenAdModule;
    }

    public static final void setShowPostFullScreenAdForced(CoinRewardAdController controller, boolean forced) {
        controller.showPostFullScreenAdForced = forced;
    }

    public static final void callHandleDismiss(CoinRewardAdController controller, boolean done) {
        controller.handleDismiss(done);
    }

    public static final void showMessageCodeSafely(CoinRewardAdController controller, int code, String message) {
        controller.showMessageCode(code, message);
    }

    /**
     * Bit 2 of mask drops the message so null is shown, and a non-null marker throws. Every caller
     * in this class passes mask 2.
     */
    public static void showMessageCodeWithDefaults(CoinRewardAdController controller, int code, String message, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMessageCode");
        }
        controller.showMessageCode(code, (mask & 2) != 0 ? null : message);
    }

    /**
     * Stops the cooldown and disposes the subscriptions held by the base presenter.
     */
    @Override
    public void destroy() {
        this.countDownTimer.cancel();
        getSubscriptions().dispose();
    }

    /**
     * The forced flag is cleared even when the post ad is not loaded, so a missed post ad does not
     * play on a later dismiss.
     */
    @Override
    public void onCoinRewardDialogDismiss() {
        super.onCoinRewardDialogDismiss();
        new StringBuilder().append("onCoinRewardDialogDismiss() called showPostFullScreenAdForced = ").append(this.showPostFullScreenAdForced).append(", postAdReady = ").append(this.postFullScreenAdModule != null ? Boolean.valueOf(this.postFullScreenAdModule.isAdLoaded()) : null).toString();
        if (this.showPostFullScreenAdForced) {
            this.showPostFullScreenAdForced = false;
            if (this.postFullScreenAdModule != null && this.postFullScreenAdModule.isAdLoaded()) {
                this.postFullScreenAdModule.show();
            }
        }
    }

    /**
     * Only reports a reward video click for the main module. A detached fragment skips the report,
     * and a null activity throws.
     */
    @Override
    public void showCoinRewardDialog() {
        new NotAException();
        if (this.fragment.isDetached()) {
            return;
        }
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "fragment.activity!!");
            AdModuleManager.INSTANCE.reportRewardVideoClick(activity, this.fullScreenAdModule);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * With fewer than one reward left, it disables all three modules and this position's coin
     * reward ad, then returns false. For example, 0 left disables everything and gives false; 1
     * left gives true and changes nothing.
     */
    public boolean canShowAd() {
        int remainingRewards = getRemainingRewards();
        boolean canShow = true;
        if (remainingRewards < 1) {
            this.fullScreenAdModule.setEnabled(false);
            this.preShowAdModule.setEnabled(false);
            if (this.postFullScreenAdModule != null) {
                this.postFullScreenAdModule.setEnabled(false);
            }
            AdModuleManager.INSTANCE.disableCoinRewardAd(getPosition());
        }
        if (remainingRewards <= 0) {
            canShow = false;
        }
        return canShow;
    }

    /**
     * Reloads the main and pre-show ads on every resume.
     */
    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkParameterIsNotNull(lifecycleOwner, "owner");
        super.onResume(lifecycleOwner);
        loadAds();
    }

    /**
     * Loads the main and pre-show ads only; the post ad is loaded after a successful show or on
     * event 8800364.
     */
    public final void loadAds() {
        this.fullScreenAdModule.loadAd();
        this.preShowAdModule.loadAd();
    }

    /**
     * Rewards still available; 0 or less makes showFullScreenAd refuse and disables the ads.
     */
    public abstract int getRemainingRewards();

    /**
     * Receives the current and total counts from a successful reward reply.
     */
    public abstract void updateCoinCount(int currentCount, int totalCount);

    /**
     * Runs after a successful reward has been recorded; does nothing by default.
     */
    public void onRewardCompleted() {
    }

    /**
     * The flag stays set after both success and failure, so only event 8800363 allows another
     * request.
     */
    public final void performCoinReward() {
        String logMessage = "performCoinReward() called coinRewardRequestSent = " + this.coinRewardRequestSent;
        if (this.coinRewardRequestSent) {
            return;
        }
        this.coinRewardRequestSent = true;
        requestCoinReward().invoke(null, new ApiCallback<CommRespone<CoinRewardResult>>(false) {

            // A code of 200 or 201 is success and requires data; only 201 puts the server message
            // into the CoinReward. Code 80008 records the scene, disables all coin reward ads and
            // reports code 45945010 with the server message, if any. Other codes and a null reply
            // report 45945001. Analytics records the code, or 45945002 for a null reply, and the
            // coins granted, which are 0 unless the reply succeeded.
            @Override
            public void onNext(CommRespone<CoinRewardResult> value) {
                super.onNext(value);
                String logMessage = "performCoinReward::onNext() called  with: value = [" + value + "]";
                int i = 45945002;
                if (value != null) {
                    i = value.getCode();
                }
                int coinsGranted = 0;
                String msg = null;
                if (value != null) {
                    if (200 == i || i == 201) {
                        CoinRewardResult data = value.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        CoinRewardResult coinRewardResult = data;
                        if (i == 201) {
                            msg = value.getMsg();
                        }
                        int credits = coinRewardResult.getCredit();
                        // Updates the counts, then the stored total, then sends the reward notice,
                        // then runs the hook.
                        updateCoinCount(coinRewardResult.getCurrentCount(), coinRewardResult.getTotalCount());
                        CreditStore.INSTANCE.updateTotal(coinRewardResult.getTotal());
                        notifyCoinReward(new CoinReward(coinRewardResult.getCredit(), coinRewardResult.getTotal(), msg));
                        onRewardCompleted();
                        coinsGranted = credits;
                    } else {
                        if (80008 == i) {
                            CoinAnalytics.trackScene(CoinRewardAdController.this.getAdScene());
                            AdModuleManager.INSTANCE.disableAllCoinRewardAds();
                            if (!DeviceUtils.isEmpty(value.getMsg())) {
                                msg = value.getMsg();
                            }
                            showMessageCodeSafely(CoinRewardAdController.this, 45945010, msg);
                        } else {
                            showMessageCodeWithDefaults(CoinRewardAdController.this, 45945001, null, 2, null);
                        }
                        coinsGranted = 0;
                    }
                } else {
                    showMessageCodeWithDefaults(CoinRewardAdController.this, 45945001, null, 2, null);
                }
                CoinAnalytics.trackEvent("Coin_Obt", CoinRewardAdController.this.getAdScene(), i, coinsGranted);
            }

            // A failed request reports the generic code and logs 0 for both code and coins.
            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                super.onError(e);
                String logMessage = "onError() called  with: e = [" + e + "]";
                showMessageCodeWithDefaults(CoinRewardAdController.this, 45945001, null, 2, null);
                CoinAnalytics.trackEvent("Coin_Obt", CoinRewardAdController.this.getAdScene(), 0, 0);
            }
        });
    }

    /**
     * The subclass supplies the request; it is invoked with null params and the observer written
     * here.
     */
    public abstract Function2<RequestParams, Observer<CommRespone<CoinRewardResult>>, Unit> requestCoinReward();

    /**
     * Clears any pending reward first, so after a failed query completeCoinReward does nothing. On
     * 200 or 201 it stores a pending reward with the credit, the total and, for 201 only, the
     * message. Other codes pass the server code itself to the fragment, unlike performCoinReward;
     * 80008 also disables all coin reward ads.
     */
    public final void queryCoinReward() {
        clearPendingReward();
        queryCoinRewardRequest().invoke(null, new ApiCallback<CommRespone<CoinReward>>(false) {
            @Override
            public void onNext(CommRespone<CoinReward> value) {
                String logMessage = "queryCoinReward::onNext() called  with: value = [" + value + "]";
                super.onNext(value);
                int i = 45945002;
                int coins = 0;
                String message = null;
                if (value != null) {
                    i = value.getCode();
                }
                if (value != null) {
                    if (200 == i || i == 201) {
                        if (i == 201) {
                            message = value.getMsg();
                        }
                        clearPendingReward();

                        CoinReward coinReward = value.getData();
                        if (coinReward == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        coins = coinReward.getCredit();

                        CoinReward data = value.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        int credit = data.getCredit();
                        CoinReward totalData = value.getData();
                        if (totalData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        CoinRewardAdController.this.setPendingReward(new CoinReward(credit, totalData.getTotal(), message));
                        String pendingMessage = "queryCoinReward::onNext(): writing... B1 value = " + CoinRewardAdController.this.getPendingReward();
                    } else {
                        if (80008 == i) {
                            CoinAnalytics.trackScene(CoinRewardAdController.this.getAdScene());
                            AdModuleManager.INSTANCE.disableAllCoinRewardAds();
                            if (!DeviceUtils.isEmpty(value.getMsg())) {
                                message = value.getMsg();
                            }
                        }
                        showMessageCodeSafely(CoinRewardAdController.this, i, message);
                    }
                } else {
                    showMessageCodeSafely(CoinRewardAdController.this, i, message);
                }
                CoinAnalytics.trackEvent("Coin_Gen", CoinRewardAdController.this.getAdScene(), i, coins);
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                super.onError(e);
                String logMessage = "onError() called  with: e = [" + e + "]";
                showMessageCodeWithDefaults(CoinRewardAdController.this, 45945001, null, 2, null);
                CoinAnalytics.trackEvent("Coin_Gen", CoinRewardAdController.this.getAdScene(), 0, 0);
            }
        });
    }

    public abstract Function2<RequestParams, Observer<CommRespone<CoinReward>>, Unit> queryCoinRewardRequest();

    /**
     * Loads ads first, then returns at the first check that fails: already showing, cooldown
     * running, no rewards left. A non-negative show result loads the post ad, clears the forced
     * flag and opens the CoinRewardDialog. If the ad is not loaded or show returns a negative
     * value, it shows the unavailable toast and reloads the main ad.
     */
    public final void showFullScreenAd() {
        loadAds();
        if (this.adShowing) {
            return;
        }
        if (this.countDownTimer.isRunning()) {
            showMessageToast(R.string.coin_reward_waiting);
            return;
        }
        if (!canShowAd()) {
            showMessageToast(R.string.coin_reward_all_completed);
            return;
        } else {
            if (this.fullScreenAdModule.isAdLoaded()) {
                // Marked busy before the show; cleared below if show returns a negative value.
                this.adShowing = true;
                this.showResult = this.fullScreenAdModule.show();
                if (this.showResult >= 0) {
                    if (this.postFullScreenAdModule != null) {
                        this.postFullScreenAdModule.loadAd();
                    }
                    this.showPostFullScreenAdForced = false;
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "fragment.activity!!");
                        CoinRewardDialog dialog = new CoinRewardDialog(activity, this.preShowAdModule, new DismissCallback());
                        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
                        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "fragment.viewLifecycleOwner");
                        dialog.show(viewLifecycleOwner);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                this.adShowing = false;
            }
        }
        if (!this.fragment.isDetached()) {
            showMessageToast(R.string.message_ad_unavailable);
        }
        this.fullScreenAdModule.loadAd();
    }

    /**
     * Only three event types act, each after the base handling. 8800363 reloads the main ad,
     * allows a new reward request and queries a pending reward. 8800364 clears adShowing, cancels
     * and then starts the cooldown, and reloads the main and post ads. 8800366 completes the
     * pending reward.
     */
    @Override
    public void onAdCallback(BusEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        super.onAdCallback(event);
        String logMessage = "onAdCallback() called  with: event = [" + event + "]";
        switch (event.type) {
            case 8800363:
                this.fullScreenAdModule.loadAd();
                this.coinRewardRequestSent = false;
                queryCoinReward();
                break;
            case 8800364:
                this.adShowing = false;
                this.countDownTimer.cancel();
                this.countDownTimer.start();
                this.fullScreenAdModule.loadAd();
                if (this.postFullScreenAdModule != null) {
                    this.postFullScreenAdModule.loadAd();
                    return;
                }
                return;
            case 8800366:
                completeCoinReward();
                break;
            default:
                return;
        }
    }

    /**
     * No toast is shown while the fragment is detached.
     */
    public final void showMessageToast(int resId) {
        String logMessage = "showMessageToast() called  with: messageId = [" + resId + ".stringRes()]";
        if (!this.fragment.isDetached()) {
            DeviceUtils.showToast(this.fragment.getActivity(), StringResources.getString(resId));
        }
    }

    /**
     * Clearing adShowing lets showFullScreenAd run again after a failure, before the fragment
     * handles the code and message.
     */
    public final void showMessageCode(int code, String message) {
        String logMessage = "showMessageCode() called  with: code = [" + code + "]";
        this.adShowing = false;
        this.fragment.handleErrorCode(code, message);
    }

    /**
     * Receives the dialog's integer result. 2 defers the post ad to onCoinRewardDialogDismiss; 1
     * shows it at once if the activity is not finishing and the controller is not destroyed. Other
     * values do nothing.
     */
    private final class DismissCallback extends Lambda implements Function1 {
        DismissCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Object resultCode) {
            handleResult(((Number) resultCode).intValue());
            return Unit.INSTANCE;
        }

        final void handleResult(int code) {
            String logMessage = "onDismiss() called result = " + code;
            if (code == 2) {
                showPostFullScreenAdForced = true;
            } else if (code == 1) {
                Activity activity = CoinRewardAdController.this.getFragment().getActivity();
                if (activity != null && !activity.isFinishing() && !CoinRewardAdController.this.isDestroyed()) {
                    if (getPostFullScreenAdModule(CoinRewardAdController.this) != null) {
                        getPostFullScreenAdModule(CoinRewardAdController.this).show();
                    }
                }
            }
        }
    }

    /**
     * The timer calls this with true on finish and false on cancel; it does nothing in this class.
     */
    public final void handleDismiss(boolean done) {
    }

    /**
     * Kotlin function reference to onAdCallback that exposes its owner, name and signature; invoke
     * casts the argument to BusEvent and forwards it.
     */
    private final class AdEventCallback extends FunctionReference implements Function1 {
        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CoinRewardAdController.class);
        }

        @Override
        public final String getName() {
            return "onAdCallback";
        }

        @Override
        public final String getSignature() {
            return "onAdCallback(Lx/ipc/BusEvent;)V";
        }

        AdEventCallback(CoinRewardAdController receiver) {
            super(1, receiver);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((BusEvent) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(BusEvent p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((CoinRewardAdController) this.receiver).onAdCallback(p1);
        }
    }

    /**
     * @return the adScene
     */
    public final String getAdScene() {
        return this.adScene;
    }

    /**
     * @param adScene the adScene to set
     */
    public final void setAdScene(String adScene) {
        // A null scene throws here.
        Intrinsics.checkParameterIsNotNull(adScene, "<set-?>");
        this.adScene = adScene;
    }

    /**
     * @return the showResult
     */
    public final int getShowResult() {
        return this.showResult;
    }

    /**
     * @return the adShowing
     */
    public final boolean isAdShowing() {

        return this.adShowing;
    }

    /**
     * @return the fragment
     */
    public final LuckyWheelFragment getFragment() {
        return this.fragment;
    }
}
