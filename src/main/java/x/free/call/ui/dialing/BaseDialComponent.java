/*
 * Sets up the dialing screen: it applies the theme, binds views, places a DialpadFragment in the
 * view bound as mDialerView, and routes ACTION_VIEW intents to the subclass's handleViewIntent.
 * The activity-scoped CallSearchViewModel holds the dial string, which resetDialer clears. The
 * menu opens settings or about, touches outside a focused text field hide the keyboard, and
 * destroying the component clears one boolean setting.
 */
package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import unnamed.CallSearchViewModel;
import unnamed.ComponentContext;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import unnamed.PermissionLogger;
import unnamed.AppSettings;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.about.AboutActivity;
import x.free.call.ui.base.SearchBarFragment;
import x.free.call.ui.settings.SettingsActivity;

public abstract class BaseDialComponent extends AbsAppBarComponent {

    public DialpadFragment dialpadFragment;

    public Intent intent;
    public String action;
    public CallSearchViewModel viewModel;

    public View mDialerView;

    public CoordinatorLayout mMainLayout;

    public BaseDialComponent(ComponentContext context) {
        super(context);
    }

    /**
     * Caches the intent and action in fields. Only ACTION_VIEW reaches handleViewIntent, and
     * other actions are ignored.
     */
    public final void handleIntent() {
        intent = getIntentValue();
        action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_VIEW.equals(action)) {
            handleViewIntent(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppBarMode(1);
        setContentLayout(2131492898);

        AppSettings.INSTANCE.applyTheme(getActivity());

        PermissionLogger.attach(getActivity());

        // Bound after setContentLayout, since the views are looked up in the activity's content.
        ButterKnife.bind(this, getActivity());

        viewModel = ViewModelProviders.of(getActivity()).get(CallSearchViewModel.class);
        viewModel.getQuery().observe(getActivity(), query -> {
            if (query != null && query.length() > 0) {

            }
        });

        // replace rather than add, so any fragment already in that container is swapped out
        // instead of stacked under a second dialpad.
        dialpadFragment = DialpadFragment.newInstance(1);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(2131296552, dialpadFragment);
        transaction.commit();

        // viewModel and dialpadFragment are set before handleIntent runs, but commit is
        // asynchronous, so the dialpad's views may not exist yet when handleViewIntent is called.
        handleIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 2131296330) {
            startIntent(new Intent(getActivity(), SettingsActivity.class));
            return true;
        } else if (itemId == 2131296305) {
            AboutActivity.start(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The setting is written only when it is currently true.
        if (AppSettings.INSTANCE.getBoolean(2131820893)) {
            AppSettings.INSTANCE.putBoolean(2131820893, false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof SearchBarFragment) {
            SearchBarFragment frag = (SearchBarFragment) fragment;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hide the keyboard when touching outside the focused text field
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocusView();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                // A touch outside the field's visible bounds clears its focus and hides the
                // keyboard; a touch inside changes nothing.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    view.clearFocus();
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the number typed on the dialpad.
     */
    public final void resetDialer() {
        viewModel.setDialString("");
    }

    public abstract void handleViewIntent(Intent intent);
}
