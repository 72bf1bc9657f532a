/*
 * Shows the stored credit balance, formatted, in a plain alert whose OK button only closes it; the
 * balance is read once, when show runs.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import x.free.call.R

/**
 * The account's credit balance.
 */
class CreditDialog(private val activity: Activity) {
    fun show(owner: Activity) {
        AlertDialog.Builder(owner).setMessage(
            activity.getString(R.string.credit_balance, StringResources.formatNumber(CreditStore.credit))
        ).setPositiveButton(android.R.string.ok, null).show()
    }
}
