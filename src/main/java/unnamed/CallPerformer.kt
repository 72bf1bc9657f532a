package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import x.free.call.ui.dialing.CallCostDialog
import x.free.call.ui.dialing.CallResultActivity

/**
 * Places a call from a screen: the call cost dialog shows the fee, and once its call button placed
 * the call the call result screen opens with the call's credits a minute.
 */
class CallPerformer(private val activity: FragmentActivity, private val component: ActivityDelegate) {

    /**
     * done runs once the call is placed. A screen already finishing shows no dialog.
     */
    fun perform(contact: Contact?, number: String, done: () -> Unit) {
        if (component.isFinishingValue()) return
        CallCostDialog(activity) { _, _ ->
            DeviceUtils.startActivity(activity, Intent(activity, CallResultActivity::class.java)
                .putExtra("int", CallHelper.getLastCall()!!.credit))
            done()
        }.show(activity, contact, number)
    }
}
