/*
 * Shows a one-button alert tied to a lifecycle owner; the style setter only changes the icon that
 * show reads when it builds the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A message with an OK button, shown until its owner is destroyed; onDismiss runs when it closes.
 * The tip style marks it as information rather than an error.
 */
class ErrorDialog @JvmOverloads constructor(
    private val context: Context,
    private val message: String,
    private val onDismiss: (() -> Unit)? = null
) {
    private var icon = android.R.drawable.ic_dialog_alert

    /**
     * Has effect only when called before show, since the icon is read when the dialog is built.
     */
    fun applyTipStyle() {
        icon = android.R.drawable.ic_dialog_info
    }

    fun show(owner: LifecycleOwner) {
        val dialog = AlertDialog.Builder(context).setIcon(icon).setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
        // The dismiss on destroy also runs onDismiss, as do OK and Back.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }
}
