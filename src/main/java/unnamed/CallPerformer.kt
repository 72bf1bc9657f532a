/*
 * perform shows the cost dialog. When its call button fires, the action reads the record that
 * CallHelper just stored and subscribes to 934734009. It waits for that same record, then closes
 * the dialog and opens the result screen. The subscription cancels itself on the first match.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import x.free.call.ui.dialing.CallCostDialog
import x.free.call.ui.dialing.CallResultActivity

/**
 * Places a call from a screen: the call cost dialog shows the fee, its call button places the call,
 * and once the call has ended the dialog closes and the call result screen opens with the call's
 * credits a minute.
 */
class CallPerformer(private val activity: FragmentActivity, private val component: ActivityDelegate) {

    /**
     * done runs once the call is placed. A screen already finishing shows no dialog.
     */
    fun perform(contact: Contact?, number: String, done: () -> Unit) {
        if (component.isFinishingValue()) return
        // lateinit lets the callback, built inside the dialog's constructor call, refer to the
        // dialog it dismisses.
        lateinit var dialog: CallCostDialog
        dialog = CallCostDialog(activity) { _, _ ->
            val call = CallHelper.getLastCall()!!
            // The record's credit becomes what the call cost once it ends, so the rate is kept now.
            val rate = call.credit
            // Declared before subscribe so that the handler can cancel its own subscription.
            var ended: AdEventSubscription? = null
            ended = EventBus.subscribe(activity, 934734009) {
                // Identity, not equality: events for any other record are skipped. This record's
                // event comes for both a done and a failed call.
                if (it.get<CallRecord>() === call) {
                    ended!!.cancel()
                    dialog.dismissPopup()
                    // The rate goes under the "int" extra.
                    DeviceUtils.startActivity(activity, Intent(activity, CallResultActivity::class.java)
                        .putExtra("int", rate))
                }
            }
            done()
        }
        dialog.show(activity, contact, number)
    }
}
