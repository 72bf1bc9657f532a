package x.free.call.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CallSearchViewModel;
import unnamed.ContactSearchViewModel;
import x.free.call.R;
import x.free.call.ui.contact.ContactsFragment;
import x.free.call.ui.recents.CallDetailActivity;
import x.free.call.ui.recents.EnhancedRecentsFragment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Serves the table named by a uri's last segment from an in-memory database. */
    public static class TableProvider extends ContentProvider {
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sort);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static class Contacts extends ContactsFragment {
        String clicked;

        @Override public void onContactClick(String name, String phoneNumber) {
            clicked = name + " " + phoneNumber;
        }
    }

    private static SQLiteDatabase table(String authority, String create) {
        SQLiteDatabase db = Robolectric.setupContentProvider(TableProvider.class, authority).db;
        db.execSQL(create);
        return db;
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(done.getAsBoolean());
    }

    private static View row(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void contactsLoadSortedAndFollowTheSearches() throws Exception {
        SQLiteDatabase db = table(ContactsContract.AUTHORITY, "CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, data4 TEXT)");
        db.execSQL("INSERT INTO phones (display_name, data1, data4) VALUES ('Bob', '555-0101', '+15550101'), ('Anna', '555-0199', '+15550199'), ('Ann', '555-0100', '+15550100')");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Contacts fragment = new Contacts();
        AppCompatActivity activity = host(fragment);

        await(() -> fragment.adapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, fragment.stateContainer.getChildAt(3).getVisibility());
        assertSame(fragment.adapter, fragment.mFastScroller.adapter);
        assertEquals("Ann", text(row(fragment.mRecyclerView, 0, R.id.name)));
        // The letter shows on the first row of its section only.
        assertEquals(View.VISIBLE, row(fragment.mRecyclerView, 0, R.id.alphabet).getVisibility());
        assertEquals(View.INVISIBLE, row(fragment.mRecyclerView, 1, R.id.alphabet).getVisibility());

        ViewModelProviders.of(activity).get(ContactSearchViewModel.class).setQuery("nna");
        await(() -> fragment.adapter.getItemCount() == 1);
        fragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Anna 555-0199", fragment.clicked);

        ViewModelProviders.of(activity).get(CallSearchViewModel.class).setDialString("(555) 0101");
        await(() -> fragment.adapter.getItemCount() == 1 && "B".equals(fragment.adapter.getSectionTitle(0)));
    }

    @Test
    public void withoutPermissionTheGrantButtonAsksThenTheListLoads() throws Exception {
        table(ContactsContract.AUTHORITY, "CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, data4 TEXT)");
        Contacts fragment = new Contacts();
        AppCompatActivity activity = host(fragment);

        ViewGroup error = (ViewGroup) fragment.stateContainer.getChildAt(0);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.no_contacts_permission), text(error.getChildAt(1)));
        assertEquals("Allow", text(error.getChildAt(2)));
        error.getChildAt(2).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        fragment.onRequestPermissionsResult(846, ContactsFragment.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        ViewGroup empty = (ViewGroup) fragment.stateContainer.getChildAt(1);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(activity.getString(R.string.empty_contacts), text(empty.getChildAt(1)));
    }

    @Test
    public void recentsListTheCallLogNewestFirstAndOpenTheCallOnClick() throws Exception {
        SQLiteDatabase db = table(CallLog.AUTHORITY, "CREATE TABLE calls (number TEXT, name TEXT, photo_uri TEXT, date INTEGER, duration INTEGER)");
        long now = System.currentTimeMillis();
        db.execSQL("INSERT INTO calls VALUES ('+447700900100', 'Ann', NULL, " + (now - 60000) + ", 83), ('5550199', NULL, NULL, " + now + ", 5)");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        EnhancedRecentsFragment fragment = new EnhancedRecentsFragment();
        AppCompatActivity activity = host(fragment);

        await(() -> fragment.adapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, fragment.stateContainer.getChildAt(3).getVisibility());
        assertSame(fragment.adapter, fragment.mFastScroller.adapter);
        // Without a cached name the number stands in, and its first character is the letter.
        assertEquals("5550199", text(row(fragment.mRecyclerView, 0, R.id.name)));
        assertEquals("A", text(row(fragment.mRecyclerView, 1, R.id.letter_text)));

        fragment.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
        assertEquals("Ann", text(detail.findViewById(R.id.name)));
        assertEquals("+447700900100", text(detail.findViewById(R.id.number)));
        // The number's calling code gives the country; the call log gives the seconds.
        assertEquals("Duration 01:23", text(detail.findViewById(R.id.duration)));
        assertEquals("United Kingdom", text(detail.findViewById(R.id.country)));
    }

    @Test
    public void recentsAskForTheCallLogAndListItOnceGranted() throws Exception {
        SQLiteDatabase db = table(CallLog.AUTHORITY, "CREATE TABLE calls (number TEXT, name TEXT, photo_uri TEXT, date INTEGER, duration INTEGER)");
        db.execSQL("INSERT INTO calls VALUES ('5550100', 'Ann', NULL, 0, 0)");
        EnhancedRecentsFragment fragment = new EnhancedRecentsFragment();
        AppCompatActivity activity = host(fragment);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALL_LOG, request.requestedPermissions[0]);
        assertEquals(0, fragment.adapter.getItemCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> fragment.adapter.getItemCount() == 1);
    }

    @Test
    public void recentsWithoutCallsShowTheEmptyState() throws Exception {
        table(CallLog.AUTHORITY, "CREATE TABLE calls (number TEXT, name TEXT, photo_uri TEXT, date INTEGER, duration INTEGER)");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        EnhancedRecentsFragment fragment = new EnhancedRecentsFragment();
        AppCompatActivity activity = host(fragment);

        ViewGroup empty = (ViewGroup) fragment.stateContainer.getChildAt(1);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.stateContainer.getChildAt(3).getVisibility());
        assertEquals(activity.getString(R.string.empty_recents), text(empty.getChildAt(1)));
    }
}
