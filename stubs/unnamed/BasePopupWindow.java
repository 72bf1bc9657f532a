// Stand-in for the razerdp popup library's BasePopupWindow, over android.widget.PopupWindow.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    /**
     * The lifecycle holder attached for this popup, or null.
     */
    public Object r;
    private final Context context;
    private final PopupWindow window;
    private boolean outsideDismiss;

    public BasePopupWindow(Context context) {
        this.context = context;
        window = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOnDismissListener(this);
        // Outside taps go through dismiss(), which a subclass may refuse.
        window.setTouchInterceptor((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_OUTSIDE) return false;
            if (outsideDismiss) dismiss();
            return true;
        });
        window.setOutsideTouchable(true);
    }

    public abstract String getPopupTag();

    public abstract View createContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getRootView() {
        return window.getContentView();
    }

    public void setOutsideDismiss(boolean outsideDismiss) {
        this.outsideDismiss = outsideDismiss;
    }

    /**
     * Shows the popup centred over the host activity.
     */
    public void initViews() {
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        window.dismiss();
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Whether the popup is showing.
     */
    public boolean u() {
        return window.isShowing();
    }

    /**
     * Dismisses even where an overriding dismiss() would not.
     */
    public void o() {
        window.dismiss();
    }

    /**
     * Called when the host is destroyed; for effect only.
     */
    public void C() {
    }

    /**
     * The host the popup was built for.
     */
    public Object q() {
        return context;
    }
}
