package unnamed

import android.app.Activity
import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import x.free.call.R

/**
 * Shown under a rewarded video while the reward is claimed. Closing it with OK reports 2, so the
 * post ad waits for the reward; cancelling it reports 1, so the post ad may show at once. The
 * pre-show ad module is loaded again for the next show.
 */
class CoinRewardDialog(
    private val activity: Activity,
    private val preShowAdModule: BaseAdModule,
    private val onDismiss: (Int) -> Unit
) {
    fun show(owner: LifecycleOwner) {
        var result = 1
        val dialog = AlertDialog.Builder(activity).setMessage(R.string.coin_reward_claiming)
            .setPositiveButton(android.R.string.ok) { _, _ -> result = 2 }
            .setOnDismissListener {
                preShowAdModule.loadAd()
                onDismiss(result)
            }
            .show()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }
}
