/*
 * The constructor picks the mode. With a reward, the dialog shows its credit and message and calls
 * onDismiss on close. With a pre-show module, it shows a claiming message over a
 * NativeAdContainerView and reports result to onResult on close. Fields belonging to the other
 * constructor stay null, so each mode touches only its own. show builds and shows the dialog, and
 * closes it when the owner is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.os.vo.CoinReward;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import x.ad.NativeAdContainerView;
import x.free.call.R;

/**
 * Shows the coins a reward credited and the server's message; closing it runs onDismiss. Made
 * with a pre-show ad module instead, it is shown under a rewarded video while the reward is
 * claimed, over the pre-show module's native ad when one is loaded: closing it with OK reports 2,
 * so the post ad waits for the reward; cancelling it reports 1, so the post ad may show at once.
 * The pre-show ad module is loaded again for the next show.
 */
public class CoinRewardDialog {

    public final Activity activity;

    public final CoinReward reward;

    public final Function0<Unit> onDismiss;

    public final BaseAdModule preShowAdModule;

    public final Function1<Object, Unit> onResult;

    public AlertDialog dialog;

    /**
     * Starts at 1, so any close other than OK reports 1, including back, a tap outside or the
     * dismiss on destroy. OK sets 2 before the dismiss listener reads it.
     */
    public int result = 1;

    public CoinRewardDialog(Activity activity, CoinReward reward, Function0<Unit> onDismiss) {
        this.activity = activity;
        this.reward = reward;
        this.onDismiss = onDismiss;
        this.preShowAdModule = null;
        this.onResult = null;
    }

    @SuppressWarnings("unchecked")
    public CoinRewardDialog(Activity activity, BaseAdModule preShowAdModule, Function1 onResult) {
        this.activity = activity;
        this.reward = null;
        this.onDismiss = null;
        this.preShowAdModule = preShowAdModule;
        this.onResult = onResult;
    }

    /**
     * The dialog is closed when the owner is destroyed.
     */
    public void show(LifecycleOwner owner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        NativeAdContainerView adView = new NativeAdContainerView(activity, null);
        if (reward != null) {
            builder.setTitle(LaunchState.formatBonus(reward.credit))
                    .setMessage(reward.msg)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(d -> onDismiss.invoke());
        } else {
            builder.setView(adView)
                    .setMessage(R.string.coin_reward_claiming)
                    .setPositiveButton(android.R.string.ok, (d, which) -> result = 2)
                    .setOnDismissListener(d -> {
                        // Reloads on every close, whether or not the ad was shown, before onResult
                        // runs.
                        preShowAdModule.loadAd();
                        // The value read here already includes the OK click, because AlertDialog
                        // runs a button's listener before dismissing.
                        onResult.invoke(result);
                    });
        }
        // Created before the show listener is attached, since that listener is set on the dialog,
        // not on the builder.
        dialog = builder.create();
        if (reward == null) {
            // The module's ad, reloaded just before this show, is back in its cache once the
            // dialog shows.
            dialog.setOnShowListener(d -> {
                NativeAd ad = preShowAdModule.takeCachedAd();
                // When no ad is cached, the dialog shows only its message.
                if (ad != null) {
                    ad.render(adView);
                }
            });
        }
        dialog.show();
        // Each show adds its own observer; ON_DESTROY dismisses the dialog so it does not outlive
        // the screen.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss();
            }
        });
    }
}
