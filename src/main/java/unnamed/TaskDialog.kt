/*
 * Shows a plain alert with the task tip, built on owner; OK only dismisses it.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import x.free.call.R

/**
 * How to earn more coins: the bonus video task.
 */
class TaskDialog(private val activity: Activity) {
    fun show(owner: Activity) {
        AlertDialog.Builder(owner).setMessage(activity.getString(R.string.lucky_task_tip))
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
