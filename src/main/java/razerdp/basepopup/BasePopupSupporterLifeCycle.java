/*
 * Ties a BasePopupWindow to a LifecycleOwner. a registers one holder observer per popup, using
 * field r as the marker. When the owner is destroyed, the holder runs the popup's cleanup and b
 * unregisters it and clears r. The holder keeps only a weak reference, so the registered observer
 * does not keep the popup alive.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.PopupSupporter;
import unnamed.BasePopupWindow;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 弹窗的绑定生命周期
 */

public class BasePopupSupporterLifeCycle implements PopupSupporter {

    @Override
    public BasePopupWindow a (BasePopupWindow basePopup, Object context) {
        if (context instanceof LifecycleOwner) {
            // A non-null r means an observer is already registered, so repeated calls never add a
            // second one.
            if (basePopup.r == null) {
                ((LifecycleOwner) context).getLifecycle().addObserver(new BasePopupLifeCycleHolder(basePopup));

            }
        }
        return basePopup;
    }
    public BasePopupWindow b(BasePopupWindow basePopup,Object context) {
        if (context instanceof LifecycleOwner
                && basePopup.r != null) {
            ((LifecycleOwner) context).getLifecycle().removeObserver((LifecycleObserver) basePopup.r);
            basePopup.r = null;
        }
        return basePopup;
    }

    @Override
    public View a (BasePopupWindow basePopup,Activity activity) {
        return null;
    }

    public class BasePopupLifeCycleHolder implements LifecycleObserver {

        public WeakReference<BasePopupWindow> a;

        public BasePopupLifeCycleHolder(BasePopupWindow basePopup) {
            a = new WeakReference<>(basePopup);
            // Setting r here means the check in a sees the registration as soon as the holder is
            // built.
            basePopup.r = this;
        }

        public BasePopupWindow a() {
            // Returns null once the popup has been garbage collected, and the destroy handler then
            // does nothing.
            return a == null ? null : a.get();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onActivityDestroy() {
            BasePopupWindow popup = a();
            if (popup == null) return;
            if (popup.u()) {
                popup.o();
            }
            popup.C();
            // Unregisters only if popup.q() returns a LifecycleOwner and r is still set; otherwise
            // the observer stays registered and r keeps its value.
            b(popup,popup.q());
        }
    }
}
