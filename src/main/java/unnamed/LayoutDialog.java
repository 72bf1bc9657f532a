/*
 * Wraps AppCompatDialog with a layout set in the constructor, so views can be looked up right
 * away, and logs its tag on every show.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog of one layout, logged under its tag when shown, whose views callers give click
 * listeners.
 */
public class LayoutDialog extends AppCompatDialog {

    public final String tag;

    private boolean autoDismiss;

    public LayoutDialog(Context context, String tag, int themeResId, int layoutId) {
        super(context, themeResId);
        this.tag = tag;
        setContentView(layoutId);
    }

    /**
     * False keeps the dialog open on back and outside taps.
     */
    public void setClosable(boolean closable) {
        setCancelable(closable);
    }

    /**
     * True closes the dialog on a click on any view given a listener.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setViewClickListener(int viewId, View.OnClickListener listener) {
        // autoDismiss is read at click time, so a setAutoDismiss call after attaching listeners
        // still applies; the dialog closes before the listener runs.
        findViewById(viewId).setOnClickListener(view -> {
            if (autoDismiss) dismiss();
            listener.onClick(view);
        });
    }

    /**
     * The layout holds every view its callers look up.
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void show() {
        super.show();
        // Logged after the dialog is shown, once per show call.
        UsageAnalytics.logEvent(tag);
    }
}
