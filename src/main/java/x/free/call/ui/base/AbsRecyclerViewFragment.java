package x.free.call.ui.base;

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

    @Override
    public void onResume() {
        super.onResume();
    }
}
