package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A dialog of the given theme and layout, named for logs. With auto dismiss on, a click on a
 * view given a listener also closes it.
 */
public class UpdateDialog extends Dialog {

    public final String name;

    public boolean autoDismiss;

    public UpdateDialog(Context context, String name, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.name = name;
        setContentView(layoutResId);
    }

    public final void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public final void setViewClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(v -> {
            listener.onClick(v);
            if (autoDismiss) {
                dismiss();
            }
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
}
