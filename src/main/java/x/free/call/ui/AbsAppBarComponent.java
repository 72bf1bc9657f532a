/*
 * Base for screens whose toolbar and app bar fields are filled by AbsAppBarComponent_ViewBinding.
 * appBar() sets the toolbar as the action bar once and returns this for chaining. It returns null
 * before mode 1 is set or the views are bound, so the mode and binding must come first. The home
 * item finishes the activity.
 */
package x.free.call.ui;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import unnamed.ActivityDelegate;
import unnamed.ComponentContext;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A component whose screen has an app bar with a toolbar. In app bar mode 1 the bound toolbar
 * becomes the activity's action bar, on the first appBar() call or at the latest in onStart.
 */
public abstract class AbsAppBarComponent extends ActivityDelegate {

    public Toolbar mToolbar;

    public AppBarLayout mAppBarLayout;

    /**
     * The screen's name in logs and events.
     */
    public String pageName;

    /**
     * Only mode 1 lets appBar() bind the toolbar.
     */
    public int appBarMode;

    public AbsAppBarComponent(ComponentContext component) {
        super(component);
    }

    public final FragmentActivity getActivity() {
        // The component context must be a FragmentActivity, or the cast fails.
        return (FragmentActivity) component;
    }

    public final void setAppBarMode(int mode) {
        appBarMode = mode;
    }

    /**
     * Null until the toolbar is bound as the action bar.
     */
    public final AbsAppBarComponent appBar() {
        if (appBarMode != 1 || mToolbar == null) {
            return null;
        }
        // Set only while no action bar exists, so repeated calls keep the first toolbar.
        if (getSupportActionBar() == null) {
            setToolbar(mToolbar);
        }
        return this;
    }

    public final void setHomeAsUp(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * The app bar starts expanded unless a screen says otherwise.
     */
    public boolean shouldExpandAppBar() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        appBar();
    }

    /**
     * Home closes the screen; other items are left unhandled.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return false;
    }
}
