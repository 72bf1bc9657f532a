/*
 * Lists countries from a CountriesLoader, narrows them by the shared search query, and returns the
 * picked country's code to the hosting activity. setupRecyclerView builds the adapter and layout
 * manager. onActivityCreated and onResume both go through ensureLoader, which starts the loader
 * only once, and each later query restarts it with the query under "k1". onLoadFinished passes the
 * result to setData, which fills the adapter, attaches the fast scroller and switches between the
 * list and the empty state. A click remembers the country, dispatches it and finishes the activity
 * with its code as the result.
 */
package x.free.call.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.vo.Country;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.App;
import unnamed.ContactSearchViewModel;
import unnamed.CountriesLoader;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.lifecycle.ViewModelProviders;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.PickedCountries;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

public class CountriesFragment extends AbsRecyclerViewFragment implements LoaderManager.LoaderCallbacks<List<Country>>, OnItemClickListener, OnItemLongClickListener {

    public CountriesAdapter      adapter;
    public LinearLayoutManager   layoutManager;
    public FastScroller          mFastScroller;
    public ContactSearchViewModel viewModel;

    public View     mEmptyState;

    public TextView mEmptyTitle;

    public TextView mEmptyDesc;

    public CountriesFragment() {
        screenName = "choose_country";
    }

    @Override
    public void setupRecyclerView() {
        // After each layout pass this decides whether the fast scroller is needed. Example: 30
        // countries with rows 0 to 9 on screen gives 10 visible, 30 > 10, so it shows; if 5 of 5
        // fit, it is hidden.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // With no children, both find calls return -1, giving 1 visible, so an empty list
                // hides the scroller.
                int visibleItemCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
                // adapter is assigned further down, but this only runs during layout, which
                // happens after setAdapter.
                int totalItemCount = adapter.getItemCount();
                if (totalItemCount > visibleItemCount) {
                    mFastScroller.setVisibility(View.VISIBLE);

                    // Keep the fast scroller in sync while the list scrolls
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v,
                                                       int scrollX,
                                                       int scrollY,
                                                       int oldScrollX,
                                                       int oldScrollY) {
                                mFastScroller.syncWithRecyclerView(mRecyclerView);
                            }
                        });
                    }
                } else {
                    mFastScroller.setVisibility(View.GONE);
                }
            }
        };

        // The fragment serves as both the click and the long-click listener.
        adapter = new CountriesAdapter(getContext(), this, this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mEmptyTitle.setText(2131820754);
        mEmptyDesc.setText(2131820753);
    }

    /**
     * Every loader call in this class uses id 573457, so this tells whether the country loader has
     * been registered.
     */
    public final boolean isLoaderActive() {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<List<Country>> loader = loaderManager.getLoader(573457);
        return loader != null;
    }

    public final void ensureLoader() {
        if (!isLoaderActive()) {
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            // Null args means the first load runs with a null, unfiltered query.
            loaderManager.initLoader(573457, null, this).forceLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the query is shared with anything else in that activity using
        // ContactSearchViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(ContactSearchViewModel.class);
        viewModel.getQuery().observe(this, query -> {
            // Until ensureLoader has registered the loader, a query is ignored rather than
            // starting one.
            if (!isLoaderActive()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("k1", query);
            LoaderManager
                    .getInstance(CountriesFragment.this)
                    .restartLoader(573457, bundle, CountriesFragment.this);
        });

        // Also called from onResume; isLoaderActive keeps the two calls from creating a second
        // loader.
        ensureLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492973, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureLoader();
    }

    @Override
    public Loader<List<Country>> onCreateLoader(int id, Bundle args) {
        // A missing bundle or key leaves the query null, as on the first load.
        String query = null;
        if (args != null && args.containsKey("k1")) {
            query = args.getString("k1");
        }

        return new CountriesLoader(getContext(), query);
    }

    @Override
    public void onLoadFinished(Loader<List<Country>> loader, List<Country> data) {
        setData(data);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, Object data) {
        // The adapter passes the row's Country as data, so this cast holds for its clicks.
        Country country = (Country) data;
        PickedCountries.store.remember(country);

        // The country is stored and dispatched before the activity is checked, so both happen even
        // when no result can be set.
        App.instance.dispatch(934734005, country);

        Activity activity = getActivity();
        if (activity != null) {
            // The result carries the code under key c33489349, the same key
            // ChooseCountryActivity.Launcher uses for the incoming country.
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.putExtra("c33489349", country.getCode());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder, Object data) {

    }

    @Override
    public void onLoaderReset(Loader<List<Country>> loader) {
        // Empties the list when the loader is reset, so no rows refer to its old data.
        adapter.setCountries(null);
    }

    public final void setData(List<Country> data) {
        String methodName = "setData() called with: data = [" + data + "]";

        adapter.setCountries(data);
        // Attached after setCountries, so the scroller is given the new, sorted list.
        mFastScroller.attach(adapter, layoutManager);

        // Null and empty results both show the empty-state views, whose texts setupRecyclerView
        // set.
        if (data != null && data.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyState.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyState.setVisibility(View.VISIBLE);
        }
    }
}
