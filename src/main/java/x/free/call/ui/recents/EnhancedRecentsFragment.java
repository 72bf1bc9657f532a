/*
 * Shows the recent call list in a RecyclerView fed by a loader with id 2, which builds a
 * RecentCallsLoader with an optional search string. Search text from two activity-scoped view
 * models restarts that loader with the text, but only once the loader exists. onResume, the
 * permission answer and bus events start or restart it. Loaded records go to the adapter and pick
 * between the list state and the empty state. Tapping or long-pressing a record opens its detail
 * screen, and a custom layout manager shows the fast scroller only when the list overflows the
 * screen.
 */
package x.free.call.ui.recents;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.exception.NotAException;

import java.util.List;

import unnamed.App;
import unnamed.BusEvent;
import unnamed.CallRecord;
import unnamed.CallSearchViewModel;
import unnamed.ContactSearchViewModel;
import unnamed.EventBus;
import kotlin.Unit;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.PermissionLogger;
import unnamed.PermissionRequester;
import unnamed.RecentCallsLoader;
import unnamed.StateViews;
import androidx.lifecycle.ViewModelProviders;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

@SuppressLint("LogNotTimber")
public class EnhancedRecentsFragment extends AbsRecyclerViewFragment
    implements
      LoaderManager.LoaderCallbacks<List<CallRecord>>,
      OnItemClickListener,
      OnItemLongClickListener {
  private static final int REQUEST_PERMISSION_CALL_LOG = 847;
  public static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_CALL_LOG};
  public LinearLayoutManager layoutManager;
  public EnhancedRecentsAdapter adapter;
  public FastScroller mFastScroller;

  public EnhancedRecentsFragment() {
    screenName = "recents";
  }

  @Override public void setupViews() {
    layoutManager = new LinearLayoutManager(getContext()) {
      @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Show the fast scroller only when the list does not fit on screen.
        int offset = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
        int count = adapter.getItemCount();
        // offset counts the visible rows: first 0 and last 9 give 10, so 25 records show the
        // scroller and 8 records hide it.
        if (count > offset) {
          mFastScroller.setVisibility(View.VISIBLE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The method exists from API 23. A View keeps one scroll-change listener, so setting
            // it on each layout pass replaces the earlier one instead of adding another.
            mRecyclerView.setOnScrollChangeListener(
                (view, scrollX, scrollY, oldX, oldY) -> {
                  mFastScroller.syncWithRecyclerView(mRecyclerView);
                });
          }
        } else {
          mFastScroller.setVisibility(View.GONE);
        }
      }
    };
    // The adapter is assigned before the layout manager is attached, so the layout callback above
    // reads a set adapter.
    adapter = new EnhancedRecentsAdapter(getContext(), null, this, this);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);

    StateViews.setState(stateContainer, 1, 2131230997, 2131820752, 0, null);

    // handleMessage returns Unit so it fits the bus's Kotlin callback type.
    EventBus.INSTANCE.subscribe(this, App.instance.getEventBus(), this::handleMessage);
  }

  public final boolean isLoaderActive() {
    // True once initLoader or restartLoader has created loader 2 for this fragment.
    Loader<List<CallRecord>> l = LoaderManager.getInstance(this).getLoader(2);
    return l != null;
  }

  /**
   * Restarting with null arguments makes onCreateLoader build the loader with a null search
   * string; the following initLoader finds the loader present and does nothing.
   */
  public final void restartLoader() {
    if (new NotAException() != null)
      LoaderManager.getInstance(this).restartLoader(2, null, this);
    initLoader();
  }

  public final void startLoader() {
    LoaderManager.getInstance(this).initLoader(2, null, this);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    CallSearchViewModel model = ViewModelProviders.of(requireActivity())
        .get(CallSearchViewModel.class);
    // A query that arrives before the loader exists is dropped; the text travels under key k1 and
    // is read back in onCreateLoader.
    model.getQuery().observe(this, k1 -> {
      if (isLoaderActive()) {
        Bundle args = new Bundle();
        args.putString("k1", k1);
        LoaderManager.getInstance(this).restartLoader(2, args, this);
      }
    });

    ContactSearchViewModel contactSearchModel = ViewModelProviders.of(requireActivity())
        .get(ContactSearchViewModel.class);
    contactSearchModel.getQuery().observe(this, q -> {
      if (isLoaderActive()) {
        Bundle args = new Bundle();
        args.putString("k1", q);
        LoaderManager.getInstance(this).restartLoader(2, args, this);
      }
    });

    // Without the call log the list stays empty; the answer reloads it.
    if (!PermissionLogger.hasPermissions(requireContext(), PERMISSIONS)) {
      // The request is repeated on each creation while the permission is missing, and initLoader
      // still runs straight away.
      PermissionRequester.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_CALL_LOG);
    }
    initLoader();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131492980, container, false);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Reloads after any answer, granted or refused, without checking the request code.
    restartLoader();
  }

  @Override public void onResume() {
    super.onResume();
    // Every resume restarts the loader with a null search string.
    restartLoader();
  }

  public final void initLoader() {
    // The loader is created only when none exists, so repeated calls have no effect.
    if (new NotAException() != null)
      if (!isLoaderActive())
        startLoader();
  }

  public static EnhancedRecentsAdapter getAdapter(EnhancedRecentsFragment fragment) {
    return fragment.adapter;
  }

  @Override public void onItemClick(RecyclerView.ViewHolder holder, Object item) {
    openCallDetail((CallRecord) item);
  }

  @Override public void onLoadFinished(Loader<List<CallRecord>> loader, List<CallRecord> data) {
    showRecents(data);
  }

  @Override public void onItemLongClick(RecyclerView.ViewHolder holder, Object item) {
    CallRecord call = (CallRecord) item;
    // Unlike onItemClick, this ignores a null item or a detached fragment.
    if (!isDetached() && call != null) {
      openCallDetail(call);
    }
  }

  @Override public void onLoaderReset(Loader<List<CallRecord>> loader) {
    // Clearing the items stops the adapter from holding records of the reset loader.
    adapter.setItems(null);
  }

  public final void showRecents(List<CallRecord> data) {
    adapter.setItems(data);
    // The scroller is reattached on each result, after the adapter already holds the new items.
    mFastScroller.attach(adapter, layoutManager);
    // A null or empty result shows state 1; one or more records show state 3.
    if (data != null && data.size() > 0) {
      StateViews.setState(stateContainer, 3);
    } else {
      StateViews.setState(stateContainer, 1);
    }
  }

  public final void openCallDetail(CallRecord call) {
    // isDetached covers only an explicit detach; requireActivity still throws when the fragment
    // has no activity.
    if (isDetached()) return;
    CallDetailActivity.start(requireActivity(), call);
  }

  @Override public Loader<List<CallRecord>> onCreateLoader(int id, Bundle args) {
    // args is null on initLoader and on restartLoader(), so only query restarts supply k1 and s
    // stays null otherwise.
    String s = null;
    if (args != null && args.containsKey("k1")) {
      s = args.getString("k1");
    }
    return new RecentCallsLoader(requireContext(), s);
  }

  public final Unit handleMessage(BusEvent event) {
    switch (event.type) {
      // Type 934734008 falls through, so initLoader runs twice; the second call finds the loader
      // present and does nothing.
      case 934734008:
        initLoader();
        // fall through
      case 934734009:
        initLoader();
        break;
    }
    return null;
  }
}
