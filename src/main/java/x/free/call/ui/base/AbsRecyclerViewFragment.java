package x.free.call.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseFragment;

/**
 * Abstract base fragment class holding a RecyclerView.
 */

public abstract class AbsRecyclerViewFragment extends BaseFragment {
    /**
     * Assigned by AbsRecyclerViewFragment_ViewBinding from the inflated layout; null until then.
     */
    public RecyclerView mRecyclerView;

    /**
     * The view whose children are the list's states, switched by StateViews; null when the layout
     * has none.
     */
    public ViewGroup stateContainer;

    /**
     * Sets up the list once its views are bound.
     */
    public void setupRecyclerView() {
    }

    @Override
    public void setupViews() {
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
