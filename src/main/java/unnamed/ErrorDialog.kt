package unnamed

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A message with an OK button, which runs the action, if one is given, and closes the dialog.
 */
class ErrorDialog @JvmOverloads constructor(context: Context, message: String, onOk: (() -> Unit)? = null) {

    private val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }

    /**
     * Marks the message as a tip with the info icon.
     */
    fun applyTipStyle() {
        builder.setIcon(android.R.drawable.ic_dialog_info)
    }

    /**
     * Shows the dialog until OK, or until the owner is destroyed.
     */
    fun show(owner: LifecycleOwner) {
        val dialog = builder.show()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }
}
