/*
 * Checks that BasePopupSupporterLifeCycle links a popup to its host activity's lifecycle. Linking
 * the same owner a second time leaves the same object in r. Destroying the activity makes u()
 * false and clears r.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import razerdp.basepopup.BasePopupSupporterLifeCycle;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /**
     * Each test instance gets its own created and resumed activity to serve as the lifecycle
     * owner.
     */
    private final ActivityController<AppCompatActivity> controller =
            Robolectric.buildActivity(AppCompatActivity.class).setup();

    @Test
    public void popupIsDismissedAndDetachedWhenItsHostIsDestroyed() {
        AppCompatActivity activity = controller.get();
        BasePopupWindow popup = new BasePopupWindow(activity) {
            @Override public String getPopupTag() {
                return "test";
            }

            @Override public View createContentView() {
                return new View(activity);
            }
        };
        BasePopupSupporterLifeCycle supporter = new BasePopupSupporterLifeCycle();
        LifecycleOwner owner = activity;
        supporter.a(popup, owner);
        Object holder = popup.r;
        // A repeated call with the same owner must not replace the object stored by the first
        // call.
        supporter.a(popup, owner);
        assertNotNull(holder);
        assertSame(holder, popup.r);
        popup.initViews();
        // initViews turns u() true, so the later false can only come from the host's destruction.
        assertTrue(popup.u());

        // Running the activity through pause, stop and destroy triggers the popup's teardown
        // through its lifecycle link.
        controller.pause().stop().destroy();
        assertFalse(popup.u());
        assertNull(popup.r);
    }
}
