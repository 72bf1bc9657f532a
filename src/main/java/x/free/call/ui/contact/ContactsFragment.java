/*
 * Shows the device's contacts in a RecyclerView, filled from a cursor loader that runs only once
 * READ_CONTACTS is granted. Search text from two activity-scoped view models restarts the loader
 * with a bundle holding either a normalized phone number or a contact name. onCreateLoader turns
 * that bundle into a ContactsLoader, which loads everything when both values are empty. Results
 * pass through onLoadFinished to showContacts, which swaps the adapter cursor and switches the
 * state container between error (0), empty (1), loading (2) and list (3). A custom layout manager
 * shows the fast scroller only when the rows do not all fit, and pins a section header while
 * scrolling.
 */
package x.free.call.ui.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CallSearchViewModel;
import unnamed.ContactSearchViewModel;
import unnamed.ContactsLoader;
import unnamed.DeviceUtils;
import kotlin.Unit;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.PermissionLogger;
import unnamed.PermissionRequester;
import unnamed.StateViews;
import androidx.lifecycle.ViewModelProviders;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

@SuppressLint("NewApi")
public abstract class ContactsFragment extends AbsRecyclerViewFragment implements LoaderManager.LoaderCallbacks<Cursor>, ContactsAdapter.OnContactClickListener {
    /**
     * The one loader id this fragment uses for initLoader, restartLoader and the running check.
     */
    private static final int LOADER_ID = 1;
    /**
     * Request code that onRequestPermissionsResult matches to tell this fragment's permission
     * request apart from others.
     */
    private static final int REQUEST_PERMISSION_CONTACTS = 846;
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS};
    /**
     * Both view models are fetched from the activity's scope in onActivityCreated, so other
     * fragments of the same activity share them.
     */
    public CallSearchViewModel phoneNumberViewModel;
    public ContactSearchViewModel contactNameViewModel;
    /**
     * Assigned by ContactsFragment_ViewBinding from the inflated layout.
     */
    public FastScroller mFastScroller;
    public TextView mAnchoredHeader;
    public TextView errorDescription;
    public LinearLayoutManager layoutManager;
    public ContactsAdapter adapter;

    @Override
    public void setupRecyclerView() {
        // Subclassed so that each layout pass re-decides whether the fast scroller is needed and
        // sets up the header sync.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Toggle fast scroller visibility
                if (adapter.getItemCount() > findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1) {
                    mFastScroller.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // View.setOnScrollChangeListener exists from API 23 (M); as a setter, each
                        // layout pass replaces the earlier listener rather than adding another.
                        mRecyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                            // Sync the fast scroller position while swipe scrolling
                            mFastScroller.syncWithRecyclerView(mRecyclerView);

                            // Only update header when necessary
                            int firstVisiblePosition = layoutManager
                                    .findFirstVisibleItemPosition();
                            // Compared with the first partly visible row to tell whether a row is
                            // sliding out under the pinned header.
                            int firstCompleteVisiblePosition = layoutManager
                                    .findFirstCompletelyVisibleItemPosition();
                            // Stop on -1 so it is never passed to getSectionTitle.
                            if (firstCompleteVisiblePosition == RecyclerView.NO_POSITION) {
                                return;
                            }

                            // If the partly visible row above has the same title, both rows are in
                            // one section, so the header is pinned and their letters hidden; e.g.
                            // rows 4 and 5 both "A" pin "A", while row 5 "B" hides the pin and
                            // shows the row letters so "B" marks where its section starts.
                            String anchoredHeader = adapter.
                                    getSectionTitle(firstCompleteVisiblePosition);
                            // At the very top the first row is fully shown, so its own letter acts
                            // as the header and no pinned copy is needed.
                            if (firstVisiblePosition == firstCompleteVisiblePosition && firstVisiblePosition == 0) {
                                // Only one header. Hide anchored header and clear section header
                                adapter.
                                        invalidateSections();
                                mAnchoredHeader.setVisibility(View.INVISIBLE);
                            } else if (adapter.
                                    getSectionTitle(firstVisiblePosition).equals(anchoredHeader)) {
                                // Only update when necessary
                                mAnchoredHeader.setText(anchoredHeader);
                                // Make the anchored header visible
                                mAnchoredHeader.setVisibility(View.VISIBLE);
                                // Set the rows' alphabets invisible
                                findContactHolder(firstVisiblePosition)
                                        .getAlphabetView().setVisibility(View.INVISIBLE);
                                findContactHolder(firstCompleteVisiblePosition)
                                        .getAlphabetView().setVisibility(View.INVISIBLE);
                            } else {
                                // Hide the anchored header
                                mAnchoredHeader.setVisibility(View.INVISIBLE);
                                // Set the rows' alphabets visible
                                findContactHolder(firstVisiblePosition)
                                        .getAlphabetView().setVisibility(View.VISIBLE);
                                findContactHolder(firstCompleteVisiblePosition)
                                        .getAlphabetView().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // Hide fast scroller
                    mFastScroller.setVisibility(View.GONE);
                }
            }
        };
        // Starts without a cursor; showContacts relies on getCursor() being null to spot the first
        // data set.
        adapter = new ContactsAdapter(getContext(), null);
        adapter.setOnContactClickListener(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling marks the phone search as scrolling and the name search as not
                // scrolling; idle or any other state clears only the phone search flag.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        phoneNumberViewModel.setScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        phoneNumberViewModel.setScrolling(true);
                        contactNameViewModel.setScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        phoneNumberViewModel.setScrolling(true);
                        contactNameViewModel.setScrolling(false);
                        break;
                    default:
                        phoneNumberViewModel.setScrolling(false);
                }
            }
        });

        errorDescription.setBackgroundResource(2131231069);
        // Text color comes from the theme's textColorHighlight attribute.
        int color = DeviceUtils.getThemeColor(mRecyclerView.getContext(),
                android.R.attr.textColorHighlight, 2131099684);
        errorDescription.setTextColor(color);

        // State 0: error with a button to grant the permission, state 1: empty
        StateViews.setState(stateContainer, 0, 2131230991, 2131820871,
                2131820784, this::requestPermissionOnClick);
        // State 1 is the empty state, with no button text and no click handler.
        StateViews.setState(stateContainer, 1, 2131230991, 2131820750, 0, null);
        // Check if READ_CONTACTS permission is granted
        if (!PermissionLogger.hasPermissions(requireActivity(), PERMISSIONS)) {
            // Shows the error state as soon as the views are set up, before any loader exists.
            StateViews.setState(stateContainer, 0);
        }
    }

    public final boolean isLoaderRunning() {
        // A loader with this id stays registered once created, so this is true from the first
        // startLoader until the manager drops it.
        return LoaderManager.getInstance(this).getLoader(LOADER_ID) != null;
    }

    public final void startLoader() {
        // Starts with null arguments, which onCreateLoader treats as "load all"; initLoader reuses
        // an existing loader with this id instead of creating one.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    /**
     * Repeated calls are cheap: without the permission they only show the error state, and once
     * the loader exists they do nothing, leaving later changes to restartLoader.
     */
    public final void loadContactsWithPermission() {
        // Show the error state while the permission is missing
        if (!PermissionLogger.hasPermissions(getContext(), PERMISSIONS)) {
            StateViews.setState(stateContainer, 0);
        } else {
            if (!isLoaderRunning()) {
                // Start loader and everything will be handled by LoaderManager
                if (PermissionLogger.hasPermissions(getContext(), PERMISSIONS)) {
                    startLoader();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phoneNumberViewModel = ViewModelProviders.of(requireActivity())
                .get(CallSearchViewModel.class);
        // Search text only restarts an existing loader, so typing before the permission is granted
        // starts nothing; each restart bundle holds just one key, so a phone search replaces any
        // earlier name filter.
        phoneNumberViewModel.getQuery().observe(getViewLifecycleOwner(), phoneNumber -> {
            if (isLoaderRunning()) {
                Bundle loaderBundle = new Bundle();
                // The number is normalized before it reaches the loader, so formatting in the
                // search text does not affect matching.
                loaderBundle.putString("phone_number", DeviceUtils.normalizeNumber(phoneNumber));
                LoaderManager.getInstance(ContactsFragment.this).restartLoader(LOADER_ID, loaderBundle, ContactsFragment.this);
            }
        });
        contactNameViewModel = ViewModelProviders.of(requireActivity())
                .get(ContactSearchViewModel.class);
        contactNameViewModel.getQuery().observe(getViewLifecycleOwner(), contactName -> {
            if (isLoaderRunning()) {
                Bundle loaderBundle = new Bundle();
                loaderBundle.putString("contact_name", contactName);
                LoaderManager.getInstance(ContactsFragment.this).restartLoader(LOADER_ID, loaderBundle, ContactsFragment.this);
            }
        });
        // Runs after both observers are registered, so the first load happens with search already
        // wired.
        loadContactsWithPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492972, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CONTACTS) {
            // The list is reloaded whatever the user chose; without the grant this just shows the
            // error state again.
            PermissionRequester.handleResult(this, permissions, grantResults);
            // Reload contacts
            loadContactsWithPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload contacts
        loadContactsWithPermission();
    }

    /**
     * Click handler for the error-state button; it asks for the permission only when it is still
     * missing.
     */
    public final Unit requestPermissionOnClick(View v) {
        if (!PermissionLogger.hasPermissions(requireActivity(), PERMISSIONS)) {
            PermissionRequester.requestPermissions(ContactsFragment.this, PERMISSIONS, REQUEST_PERMISSION_CONTACTS);
        }
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String restrictedQueryPhoneNumber = null;
        String restrictedQueryContactName = null;
        if (args != null && args.containsKey("phone_number")) {
            restrictedQueryPhoneNumber = args.getString("phone_number");
        }
        if (args != null && args.containsKey("contact_name")) {
            restrictedQueryContactName = args.getString("contact_name");
        }
        // A query counts as empty when it is null or "".
        boolean queryContactNameEmpty = !(restrictedQueryContactName != null && !restrictedQueryContactName.isEmpty());
        boolean queryPhoneNumberEmpty = !(restrictedQueryPhoneNumber != null && !restrictedQueryPhoneNumber.isEmpty());
        ContactsLoader contactsLoader = new ContactsLoader(getContext(), restrictedQueryPhoneNumber, restrictedQueryContactName);
        // E.g. null args, or a bundle with contact_name "" and no phone_number, both give loadAll
        // true.
        if (queryContactNameEmpty && queryPhoneNumberEmpty) {
            contactsLoader.setLoadAll(true);
        } else {
            contactsLoader.setLoadAll(false);
        }
        // Loading state
        StateViews.setState(stateContainer, 2);
        return contactsLoader;
    }

    public final ContactsAdapter.ContactHolder findContactHolder(int position) {
        // RecyclerView returns null here when no view holder is attached at that adapter position.
        return ((ContactsAdapter.ContactHolder) mRecyclerView.findViewHolderForAdapterPosition(position));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        showContacts(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the loader's cursor before the loader discards it.
        adapter.swapCursor(null);
    }

    public final void showContacts(Cursor contacts) {

        // Empty state when nothing was found, otherwise the list
        if (contacts == null || contacts.getCount() < 1) {
            StateViews.setState(stateContainer, 1);
        } else {
            StateViews.setState(stateContainer, 3);
        }
        // True on the first data set and after onLoaderReset, when the adapter has no cursor.
        boolean rebuild = adapter.getCursor() == null;
        adapter.swapCursor(contacts);
        // Re-attached on each result so the scroller reflects the current adapter contents.
        mFastScroller.attach(adapter, layoutManager);
        if (rebuild) {
            if (mRecyclerView != null) {
                mRecyclerView.invalidate();
                // A one-pixel scroll fires the scroll-change listener so the pinned header is set
                // for the new rows.
                mRecyclerView.scrollBy(0, 1);
            }
        }
    }
}
