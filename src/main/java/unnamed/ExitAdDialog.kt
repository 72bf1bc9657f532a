/*
 * Builds the exit confirmation around an optional cached native ad and reports the user's choice
 * through a callback run with the dialog as receiver, so the callback can call hideAd.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import x.ad.NativeAdContainerView
import x.free.call.R

/**
 * Asks before leaving, over the exit ad when one is loaded. Leaving reports true and finishes the
 * activity; staying, by Cancel, Back or a tap outside, reports false.
 */
class ExitAdDialog(
    private val activity: Activity,
    private val adModule: NativeAdModule,
    private val onResult: ExitAdDialog.(Boolean) -> Unit
) {
    private var adView: NativeAdContainerView? = null

    fun hideAd() {
        // Clears the rendered ad but keeps the empty container in the dialog.
        adView?.removeAllViews()
    }

    /**
     * The dialog is closed when the owner is destroyed.
     */
    fun show(owner: LifecycleOwner) {
        val ad = adModule.takeCachedAd()
        if (ad != null) {
            adView = NativeAdContainerView(activity, null)
            ad.render(adView!!)
        }
        val dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.exit_confirm)
            .setView(adView)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onResult(true)
                // Runs after onResult(true), so the callback still sees a live activity.
                activity.finish()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> onResult(false) }
            .setOnCancelListener { onResult(false) }
            .show()
        // A dismiss, unlike a cancel, doesn't run the cancel listener, so closing on destroy
        // reports no result.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }
}
