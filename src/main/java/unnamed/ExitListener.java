/*
 * Popup dismiss listener that runs the callback held by a ViewModelHolder and does nothing when
 * none is set.
 */
package unnamed;

import android.widget.PopupWindow;

public final class ExitListener implements PopupWindow.OnDismissListener {
    public final ViewModelHolder callbackTarget;

    @Override
    public final void onDismiss() {
        if (callbackTarget.getCallback() != null) {
            callbackTarget.getCallback().run();
        }

    }

    public ExitListener(ViewModelHolder callbackTarget) {
        this.callbackTarget = callbackTarget;
    }
}
