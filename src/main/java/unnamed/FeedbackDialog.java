/*
 * Collects free-text feedback and passes it to a mail app through a mailto intent; prepare builds
 * the dialog and must run before show, which shows it and dismisses it when the owner is
 * destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Asks the user what to improve; OK hands the text to a mail app.
 */
public class FeedbackDialog {

    private final Activity activity;

    private AlertDialog dialog;

    public FeedbackDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the dialog: a text field, OK and cancel.
     */
    public void prepare() {
        EditText input = new EditText(activity);
        // The field's text is read when OK is pressed; with no mail app DeviceUtils swallows the
        // failure and nothing opens.
        dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> DeviceUtils.startActivity(activity,
                        new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_TEXT, input.getText().toString())))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Shows the prepared dialog until it is answered or the owner is destroyed.
     */
    public void show(FragmentActivity owner) {
        // dialog is null until prepare has run.
        dialog.show();
        // Each call to show adds another observer to the owner.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss();
        });
    }
}
