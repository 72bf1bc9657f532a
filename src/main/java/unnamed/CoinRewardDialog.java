package unnamed;

import android.app.Activity;
import android.os.vo.CoinReward;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the coins a reward credited and the server's message; closing it runs onDismiss.
 */
public class CoinRewardDialog {

    public final Activity activity;

    public final CoinReward reward;

    public final Function0<Unit> onDismiss;

    public AlertDialog dialog;

    public CoinRewardDialog(Activity activity, CoinReward reward, Function0<Unit> onDismiss) {
        this.activity = activity;
        this.reward = reward;
        this.onDismiss = onDismiss;
    }

    /**
     * The dialog is closed when the owner is destroyed.
     */
    public void show(LifecycleOwner owner) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(LaunchState.formatBonus(reward.credit))
                .setMessage(reward.msg)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(d -> onDismiss.invoke())
                .show();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss();
            }
        });
    }
}
