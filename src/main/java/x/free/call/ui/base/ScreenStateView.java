/*
 * Turns the screen going on or off, which Android reports to each attached view, into events on
 * the app bus; the view draws nothing.
 */
package x.free.call.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.App;
import unnamed.BusEvent;

public class ScreenStateView extends View {
    /**
     * All four View constructors exist, so the view can be built in code or inflated from XML with
     * any style.
     */
    public ScreenStateView(Context context) {
        super(context);
    }

    public ScreenStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onScreenStateChanged(int screenState) {
        // Screen off posts one event code; every other state posts the second.
        super.onScreenStateChanged(screenState);
        String message = "onScreenStateChanged() called with: screenState = [" + screenState + "]";
        App.instance.getEventBus().post(BusEvent.create(screenState == SCREEN_STATE_OFF ? 934734017 :
                934734018));
    }
}
