package unnamed;

import android.os.vo.CoinReward;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A presenter reporting to its view. One made for a position on a lifecycle owner follows the
 * owner's lifecycle and is destroyed with it.
 */
public abstract class BasePresenter implements LifecycleObserver {

    public final View2 view;

    public final int position;

    public final PresenterState state;

    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * The reward queried but not yet granted.
     */
    public CoinReward pendingReward;

    public boolean destroyed;

    public BasePresenter(View2 view) {
        this.view = view;
        this.position = 0;
        this.state = null;
    }

    public BasePresenter(int position, LifecycleOwner owner, PresenterState state) {
        this.view = null;
        this.position = position;
        this.state = state;
        owner.getLifecycle().addObserver(this);
    }

    public Object getModel() {
        return null;
    }

    /**
     * Null once destroyed.
     */
    public final View2 getView() {
        return destroyed ? null : view;
    }

    public final int getPosition() {
        return position;
    }

    public final CompositeDisposable getSubscriptions() {
        return subscriptions;
    }

    public final CoinReward getPendingReward() {
        return pendingReward;
    }

    public final void setPendingReward(CoinReward reward) {
        pendingReward = reward;
    }

    public final void clearPendingReward() {
        pendingReward = null;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onOwnerDestroy() {
        destroyed = true;
        destroy();
    }

    /**
     * Ends the requests still running.
     */
    public void destroy() {
        subscriptions.dispose();
    }

    public void onCoinRewardDialogDismiss() {
    }

    public void showCoinRewardDialog() {
    }

    public void onAdCallback(BusEvent event) {
    }
}
