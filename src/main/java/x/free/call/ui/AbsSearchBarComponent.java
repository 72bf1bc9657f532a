/*
 * Keeps the attached SearchBarFragment and a visibility flag. onCreate copies searchEnabled into
 * the flag, onStart applies it to the fragment's view, and toggleSearch flips it. Showing the bar
 * also moves focus into its search field.
 */
package x.free.call.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.ComponentContext;

import x.free.call.ui.base.SearchBarFragment;

/**
 * An app bar screen that hosts a SearchBarFragment. The bar shows from the start while
 * searchEnabled is true; toggleSearch shows or hides it.
 */
public abstract class AbsSearchBarComponent extends AbsAppBarComponent {

    public SearchBarFragment searchFragment;

    public boolean searchEnabled = true;

    public boolean searchVisible;

    public AbsSearchBarComponent(ComponentContext component) {
        super(component);
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // searchEnabled is read only here, so it must be set before onCreate to change the first
        // state.
        searchVisible = searchEnabled;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // If more than one is attached, the last one wins.
        if (fragment instanceof SearchBarFragment) {
            searchFragment = (SearchBarFragment) fragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when no search fragment has attached, since onSearchVisibilityChanged needs one.
        if (searchFragment != null) {
            onSearchVisibilityChanged(searchVisible);
        }
    }

    /**
     * Closes what covers the screen's content; true when it closed something. This screen has
     * nothing of that.
     */
    public boolean closeDrawerOrDialpad() {
        return false;
    }

    public final boolean isSearchVisible() {
        return searchVisible;
    }

    public final void toggleSearch() {
        onSearchVisibilityChanged(!searchVisible);
    }

    public void onSearchVisibilityChanged(boolean visible) {
        searchVisible = visible;
        // Needs an attached fragment whose view exists.
        searchFragment.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            searchFragment.focusSearch();
        }
    }
}
