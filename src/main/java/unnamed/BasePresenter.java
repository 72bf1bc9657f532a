/*
 * The two constructors make two kinds of presenter: one around an InviteView, and one tied to a
 * position and a LuckyWheelFragment with a shared PresenterState. The second kind registers as a
 * lifecycle observer. ON_RESUME then reaches onResume, and ON_DESTROY marks it destroyed and
 * disposes the subscriptions that subclasses add requests to. A reward is held from
 * setPendingReward until grantCoinReward or clearPendingReward. notifyCoinReward plays the
 * animation and routes its end to onCoinRewardDialogDismiss.
 */
package unnamed;

import android.os.vo.CoinReward;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * A presenter reporting to its view. A coin reward presenter is made instead for one position of
 * a fragment and lives with the fragment's lifecycle: it keeps the reward the server has prepared
 * until the ad grants it, and plays won rewards on the fragment.
 */
public class BasePresenter implements LifecycleEventObserver {
    /**
     * Only one of view and fragment is set, depending on the constructor; the other stays null.
     */
    private final InviteView view;
    private final int position;
    private final LuckyWheelFragment fragment;
    public final PresenterState state;
    /**
     * Disposed once in destroy; RxJava's CompositeDisposable disposes anything added to it after
     * that, so late requests are cut off at once.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private CoinReward pendingReward;
    private boolean destroyed;

    public BasePresenter(InviteView view) {
        this.view = view;
        this.position = 0;
        this.fragment = null;
        this.state = null;
    }

    public BasePresenter(int position, LuckyWheelFragment fragment, PresenterState state) {
        this.view = null;
        this.position = position;
        this.fragment = fragment;
        this.state = state;
        // Observed from the next main-thread turn: a resumed fragment calls onResume at once, which
        // must find the subclass's fields set.
        App.instance.getMainHandler().post(() -> fragment.getLifecycle().addObserver(this));
    }

    public Object getModel() {
        return null;
    }

    /**
     * Null once destroyed.
     */
    public final InviteView getView() {
        return destroyed ? null : view;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume(source);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Set before destroy, so overrides of destroy already see isDestroyed as true and
            // getView as null.
            destroyed = true;
            destroy();
        }
    }

    public void onResume(LifecycleOwner owner) {
    }

    /**
     * Ends the requests still running.
     */
    public void destroy() {
        subscriptions.dispose();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public int getPosition() {
        return position;
    }

    public CompositeDisposable getSubscriptions() {
        return subscriptions;
    }

    public CoinReward getPendingReward() {
        return pendingReward;
    }

    public void setPendingReward(CoinReward reward) {
        pendingReward = reward;
    }

    public void clearPendingReward() {
        pendingReward = null;
    }

    /**
     * Puts the reward's balance in the credit store at once and drops it as pending.
     */
    public void grantCoinReward(CoinReward reward) {
        CreditStore.INSTANCE.updateTotal(reward.getTotal());
        clearPendingReward();
    }

    /**
     * Flies the reward to the credit on the fragment; its end counts as the reward's dismissal.
     */
    public void notifyCoinReward(CoinReward reward) {
        // Needs the fragment constructor, since the view-only one leaves fragment null. The
        // callback returns Unit.INSTANCE because it is a Kotlin function.
        fragment.playRewardAnimation(100001, reward, () -> {
            onCoinRewardDialogDismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Empty hooks for subclasses; the animation's end lands here.
     */
    public void onCoinRewardDialogDismiss() {
    }

    public void showCoinRewardDialog() {
    }

    public void onAdCallback(BusEvent event) {
    }
}
