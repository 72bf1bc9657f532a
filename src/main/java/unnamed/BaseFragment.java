/*
 * Subclasses override the empty hooks, and the lifecycle calls them in a fixed order.
 * createPresenter runs once per instance in onCreate, before any view exists. setupViews runs
 * after binding, each time a view is made. releaseResources runs while the view is still attached.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A fragment that inflates getLayoutId(), binds its views, then runs setupViews(); the presenter,
 * when createPresenter gives one, is made in onCreate.
 */
public class BaseFragment<P> extends Fragment {

    /**
     * The screen's name in logs and events.
     */
    public String screenName;

    /**
     * Stays null when createPresenter is not overridden.
     */
    public P presenter;

    public int getLayoutId() {
        // Must be overridden with a real layout resource, because onCreateView inflates whatever
        // this returns.
        return 0;
    }

    public P createPresenter() {
        return null;
    }

    public void setupViews() {
    }

    public void releaseResources() {
    }

    public void refresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so setupViews may already use the presenter.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so the fields setupViews reads are already set.
        ButterKnife.bind(this, view);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        // Called before super so the views can still be reached while resources are released.
        releaseResources();
        super.onDestroyView();
    }
}
