package unnamed;

import android.os.vo.CoinReward;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * A coin reward presenter of one position, living with its fragment's lifecycle: it keeps the
 * reward the server has prepared until the ad grants it, and plays won rewards on the fragment.
 */
public class BasePresenter implements LifecycleEventObserver {
    private final int position;
    private final LuckyWheelFragment fragment;
    public final PresenterState state;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private CoinReward pendingReward;
    private boolean destroyed;

    public BasePresenter(int position, LuckyWheelFragment fragment, PresenterState state) {
        this.position = position;
        this.fragment = fragment;
        this.state = state;
        // Observed from the next main-thread turn: a resumed fragment calls onResume at once, which
        // must find the subclass's fields set.
        App.instance.getMainHandler().post(() -> fragment.getLifecycle().addObserver(this));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume(source);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
            destroy();
        }
    }

    public void onResume(LifecycleOwner owner) {
    }

    public void destroy() {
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
        fragment.playRewardAnimation(100001, reward, () -> {
            onCoinRewardDialogDismiss();
            return Unit.INSTANCE;
        });
    }

    public void onCoinRewardDialogDismiss() {
    }

    public void showCoinRewardDialog() {
    }

    public void onAdCallback(BusEvent event) {
    }
}
