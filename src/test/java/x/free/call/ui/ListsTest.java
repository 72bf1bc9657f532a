/*
 * Drives the home screen's contacts and recents tabs end to end under Robolectric. Each test
 * registers an in-memory TableProvider under the contacts or call-log authority, fills the table
 * that tab reads, sets permissions, and then opens home and taps a tab. await pumps the main
 * looper while background loading finishes. The assertions then read list rows, the stateContainer
 * children and the activities that a tap starts. In stateContainer, child 0 is the permission
 * error, child 1 the empty state and child 3 the list.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.contact.HomeContactsFragment;
import x.free.call.ui.dialing.DialActivity;
import x.free.call.ui.recents.CallDetailActivity;
import x.free.call.ui.recents.EnhancedRecentsFragment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Serves the table named by a uri's last segment from an in-memory database. */
    public static class TableProvider extends ContentProvider {
        /**
         * create makes an in-memory database that lives only as long as this provider instance.
         * The null is the cursor factory, so the default one is used.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The table comes from the uri's last segment, so any uri ending in phones or calls
            // reads that table. Group-by and having are always null.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sort);
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes through the resolver are ignored; tests fill the tables through db directly.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Column names follow ContactsContract phone data: data1 is the number as entered and data4
     * the normalised number.
     */
    private static final String PHONES = "CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, data4 TEXT)";
    /**
     * date holds epoch milliseconds and duration holds seconds, as CallLog defines those columns.
     */
    private static final String CALLS = "CREATE TABLE calls (number TEXT, name TEXT, photo_uri TEXT, date INTEGER, duration INTEGER)";

    private static SQLiteDatabase table(String authority, String create) {
        // setupContentProvider creates the provider and registers it under the authority, so the
        // app's resolver queries reach this database.
        SQLiteDatabase db = Robolectric.setupContentProvider(TableProvider.class, authority).db;
        db.execSQL(create);
        return db;
    }

    /**
     * Set by tab and read by grant and the tests, so tab must run before grant.
     */
    private HomeActivity home;

    /** Opens home from the launcher and taps the tab at the position. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(int position) {
        // Each call launches a fresh home activity, so each test calls tab once.
        home = Robolectric.setupActivity(HomeActivity.class);
        ((SmartTabLayout) home.findViewById(R.id.spring_dots_indicator)).getTabAt(position).performClick();
        // The cast is unchecked, so a wrong type argument only fails when the caller uses the
        // result.
        return (T) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    /** The user allows what home asked for last. */
    private void grant(String permission) {
        // Reads home's most recent permission request. The assertion fails if home last asked for
        // something else.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        // Granting on the shadow application first lets permission checks inside the result
        // callback pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The callback is invoked directly with the original request code, as the system would
        // after the user allows.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Polls up to 300 times. Each round pumps 20 ms of main-looper time and sleeps 10 ms of real
     * time so background threads can progress, about three seconds of wall clock at most. A final
     * idle flushes posted work before the condition is asserted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(done.getAsBoolean());
    }

    private static View row(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only rows
        // near the top can be read this way.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void contactsLoadSortedFollowTheSearchesAndATapDialsTheContact() throws Exception {
        SQLiteDatabase db = table(ContactsContract.AUTHORITY, PHONES);
        // The rows are inserted out of name order so sorting shows: the list must read Ann, Anna,
        // Bob.
        db.execSQL("INSERT INTO phones (display_name, data1, data4) VALUES ('Bob', '555-0101', '+15550101'), ('Anna', '555-0199', '+15550199'), ('Ann', '555-0100', '+15550100')");
        // Permission is granted before home opens, so the tab loads without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HomeContactsFragment fragment = tab(1);

        await(() -> fragment.adapter.getItemCount() == 3);
        // Child 3 is the list state, shown once rows exist.
        assertEquals(View.VISIBLE, fragment.stateContainer.getChildAt(3).getVisibility());
        // The fast scroller must be attached to the same adapter the list uses.
        assertSame(fragment.adapter, fragment.mFastScroller.adapter);
        assertEquals("Ann", text(row(fragment.mRecyclerView, 0, R.id.name)));
        // The letter shows on the first row of its section only.
        assertEquals(View.VISIBLE, row(fragment.mRecyclerView, 0, R.id.alphabet).getVisibility());
        // Anna shares Ann's letter, so her letter is hidden but still takes its space, INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, row(fragment.mRecyclerView, 1, R.id.alphabet).getVisibility());

        // Home's search bar filters by name; a tap on a contact dials it.
        home.findViewById(R.id.cart_button).performClick();
        ((TextView) home.findViewById(R.id.search_input)).setText("nna");
        // nna matches Anna only. Ann lacks the second n and Bob has none, so one row remains,
        // which means the search matches inside names.
        await(() -> fragment.adapter.getItemCount() == 1);
        fragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent home started is replayed into a real DialActivity so its digits can be read.
        DialActivity dial = Robolectric.buildActivity(DialActivity.class, intent).setup().get();
        // The dial screen shows the data1 number as entered, not the data4 normalised form.
        assertEquals("555-0199", text(dial.findViewById(R.id.digits)));
    }

    @Test
    public void withoutPermissionTheGrantButtonAsksThenTheListLoads() throws Exception {
        // The phones table exists but stays empty, so after the grant the empty state appears
        // instead of the list.
        table(ContactsContract.AUTHORITY, PHONES);
        // The call log is readable, so the recents tab asks for nothing first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        HomeContactsFragment fragment = tab(1);

        // Inside the error state, child 1 holds the message and child 2 the button that asks for
        // permission.
        ViewGroup error = (ViewGroup) fragment.stateContainer.getChildAt(0);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(home.getString(R.string.no_contacts_permission), text(error.getChildAt(1)));
        assertEquals("Allow", text(error.getChildAt(2)));
        error.getChildAt(2).performClick();
        // grant also asserts that the button asked for exactly READ_CONTACTS.
        grant(Manifest.permission.READ_CONTACTS);
        ViewGroup empty = (ViewGroup) fragment.stateContainer.getChildAt(1);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // Loading after the grant hides the error state again.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(home.getString(R.string.empty_contacts), text(empty.getChildAt(1)));
    }

    @Test
    public void recentsListTheCallLogNewestFirstAndOpenTheCallOnClick() throws Exception {
        SQLiteDatabase db = table(CallLog.AUTHORITY, CALLS);
        long now = System.currentTimeMillis();
        // Ann's call is one minute older, so the unnamed number's call must be row 0. Its 83
        // seconds are shown later as 01:23.
        db.execSQL("INSERT INTO calls VALUES ('+447700900100', 'Ann', NULL, " + (now - 60000) + ", 83), ('5550199', NULL, NULL, " + now + ", 5)");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        EnhancedRecentsFragment fragment = tab(0);

        await(() -> fragment.adapter.getItemCount() == 2);
        // With two rows the list state is visible.
        assertEquals(View.VISIBLE, fragment.stateContainer.getChildAt(3).getVisibility());
        assertSame(fragment.adapter, fragment.mFastScroller.adapter);
        // Without a cached name the number stands in, and its first character is the letter.
        assertEquals("5550199", text(row(fragment.mRecyclerView, 0, R.id.name)));
        // Row 1 is Ann's call, which has a cached name, so the letter comes from the name.
        assertEquals("A", text(row(fragment.mRecyclerView, 1, R.id.letter_text)));

        fragment.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent is replayed into a real CallDetailActivity so its fields can be read.
        CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
        assertEquals("Ann", text(detail.findViewById(R.id.name)));
        assertEquals("+447700900100", text(detail.findViewById(R.id.number)));
        // The number's calling code gives the country; the call log gives the seconds.
        assertEquals("Duration 01:23", text(detail.findViewById(R.id.duration)));
        // 44 is the code that findByCode maps to this country in the country picker tests.
        assertEquals("United Kingdom", text(detail.findViewById(R.id.country)));
        // The ad title is filled by posted work, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad: ad_call_detail_nw1", text(detail.findViewById(R.id.ad_title)));
    }

    @Test
    public void recentsAskForTheCallLogAndListItOnceGranted() throws Exception {
        SQLiteDatabase db = table(CallLog.AUTHORITY, CALLS);
        // A date and duration of 0 are enough, since only the row count is checked.
        db.execSQL("INSERT INTO calls VALUES ('5550100', 'Ann', NULL, 0, 0)");
        // READ_CALL_LOG is not granted yet, so opening the tab makes the request that grant then
        // answers.
        EnhancedRecentsFragment fragment = tab(0);

        // Nothing loads while the permission is missing.
        assertEquals(0, fragment.adapter.getItemCount());
        grant(Manifest.permission.READ_CALL_LOG);
        await(() -> fragment.adapter.getItemCount() == 1);
    }

    @Test
    public void recentsWithoutCallsShowTheEmptyState() throws Exception {
        // The calls table is created but left empty.
        table(CallLog.AUTHORITY, CALLS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        EnhancedRecentsFragment fragment = tab(0);

        ViewGroup empty = (ViewGroup) fragment.stateContainer.getChildAt(1);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // The list state stays hidden when there are no rows.
        assertEquals(View.GONE, fragment.stateContainer.getChildAt(3).getVisibility());
        assertEquals(home.getString(R.string.empty_recents), text(empty.getChildAt(1)));
    }
}
