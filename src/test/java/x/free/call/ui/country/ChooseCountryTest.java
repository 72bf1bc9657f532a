/*
 * Covers the country picker: the repository's bundled list and lookup by calling code, the
 * activity's list fragment with its search filter and empty state, and returning a pick to the
 * caller. It also covers the header shown for a launch country and the section letters the fast
 * scroller reads. Loading runs on a background thread, so settle alternates real sleeps with
 * main-looper idles before any assertion on the list. The helpers at the end find the fragments by
 * id and read the adapter's country names.
 */
package x.free.call.ui.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.vo.Country;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.App;
import unnamed.CountryRepository;
import unnamed.EventBus;
import unnamed.ImageLoader;
import x.free.call.R;
import x.free.call.database.database.AppDatabase;
import x.free.call.ui.base.SearchBarFragment;

@RunWith(RobolectricTestRunner.class)
public class ChooseCountryTest {

    @Test
    public void repositoryLoadsCountriesAndFindsThemByCode() {
        List<Country> countries = CountryRepository.INSTANCE.getCountries();
        // The repository keeps its own order with the United States first, while the picker below
        // sorts by name.
        assertEquals(20, countries.size());
        assertEquals("United States", countries.get(0).getName());
        assertEquals("US", countries.get(0).getFileName());
        assertEquals("United Kingdom", CountryRepository.INSTANCE.findByCode("44").getName());
        // An unknown code gives null rather than throwing.
        assertNull(CountryRepository.INSTANCE.findByCode("999"));
    }

    @Test
    public void pickerListsFiltersAndShowsEmptyState() throws Exception {
        ChooseCountryActivity activity = Robolectric.setupActivity(ChooseCountryActivity.class);
        CountriesFragment list = countries(activity);
        // Nothing has been typed yet, so all 20 countries show, sorted by name from Australia.
        settle();
        assertEquals(20, list.adapter.getItemCount());
        assertEquals("Australia", list.adapter.countries.get(0).getName());

        search(activity, "ind");
        assertEquals(Arrays.asList("India", "Indonesia"), names(list));
        // A query of digits matches on the calling code: 23 matches Nigeria alone, through its
        // code 234.
        search(activity, "23");
        assertEquals(Arrays.asList("Nigeria"), names(list));
        assertEquals(View.VISIBLE, list.mRecyclerView.getVisibility());

        search(activity, "zzz");
        assertEquals(0, list.adapter.getItemCount());
        // With no match the list leaves the layout (GONE) and the empty state with its title takes
        // its place.
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, list.mEmptyState.getVisibility());
        assertEquals("No country found", list.mEmptyTitle.getText().toString());
    }

    @Test
    public void pickingReturnsTheCountryToTheCaller() throws Exception {
        ChooseCountryActivity activity = Robolectric.setupActivity(ChooseCountryActivity.class);
        List<Object> events = new ArrayList<>();
        // Collects the payloads of one event type from the bus so the picked country can be
        // checked after the click.
        EventBus.INSTANCE.subscribe(activity, 934734005, event -> {
            events.add(event.get());
            return kotlin.Unit.INSTANCE;
        });
        CountriesFragment list = countries(activity);
        search(activity, "japan");
        RecyclerView.ViewHolder row = list.mRecyclerView.findViewHolderForAdapterPosition(0);
        // The code column adds a plus sign to the stored digits; the result extra below carries
        // only 81.
        assertEquals("+81", ((CountriesAdapter.CountryHolder) row).countryCode.getText().toString());
        row.itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("81", result.getStringExtra("c33489349"));
        // Picking both sets the result and finishes the picker in one step.
        assertTrue(activity.isFinishing());
        assertEquals("Japan", ((Country) events.get(0)).getName());
        // The pick is remembered in the app database, where findByCode looks first.
        assertEquals("Japan", AppDatabase.getDatabase(App.instance).dao().selectByCode("81").getCountryName());
    }

    @Test
    public void pickerHeaderShowsTheCountryItWasOpenedWith() {
        Activity caller = Robolectric.setupActivity(AppCompatActivity.class);
        // The activity's own launcher is used with a request code and the country found for 81, so
        // the intent carries what the picker's header needs.
        ChooseCountryActivity.launcher.launch(caller, 27340, CountryRepository.INSTANCE.findByCode("81"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The activity's component field holds the header views, so it is cast to
        // ChooseCountryComponent to reach them.
        ChooseCountryComponent picker = (ChooseCountryComponent) Robolectric.buildActivity(ChooseCountryActivity.class, intent).setup().get().component;

        assertEquals("Japan", picker.countryName.getText().toString());
        // Each country has a flag of its own colour.
        int flag = ((BitmapDrawable) picker.countryIcon.getDrawable()).getBitmap().getPixel(1, 1);
        // The flag is compared with the bitmap that ImageLoader gives for the country's file name
        // JP, sampling one pixel.
        assertEquals(ImageLoader.INSTANCE.loadBitmap(App.instance, "JP").getPixel(1, 1), flag);
        assertNotEquals(ImageLoader.INSTANCE.loadBitmap(App.instance, "US").getPixel(1, 1), flag);
    }

    @Test
    public void sectionTitlesAreFirstLettersShownOncePerSection() throws Exception {
        ChooseCountryActivity activity = Robolectric.setupActivity(ChooseCountryActivity.class);
        CountriesFragment list = countries(activity);
        // s matches enough names to span several letters, and the list stays sorted by name.
        search(activity, "s");
        // Australia, Bangladesh, Indonesia, Pakistan, Philippines, Saudi Arabia, South Africa, ...
        CountriesAdapter adapter = list.adapter;
        assertSame(adapter, list.mFastScroller.adapter);
        assertEquals("A", adapter.getSectionTitle(0));
        // A position past the end gives an empty title rather than an exception.
        assertEquals("", adapter.getSectionTitle(adapter.getItemCount()));
        int saudi = names(list).indexOf("Saudi Arabia");
        assertEquals("S", adapter.getSectionTitle(saudi));
        ((LinearLayoutManager) list.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(saudi, 0);
        settle();
        TextView first = ((CountriesAdapter.CountryHolder) list.mRecyclerView.findViewHolderForAdapterPosition(saudi)).header;
        TextView next = ((CountriesAdapter.CountryHolder) list.mRecyclerView.findViewHolderForAdapterPosition(saudi + 1)).header;
        // Saudi Arabia opens the S section and shows its header. South Africa, the next row, hides
        // the header but keeps its space.
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    private static CountriesFragment countries(ChooseCountryActivity activity) {
        return (CountriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.countries);
    }

    private static void search(ChooseCountryActivity activity, String text) throws Exception {
        SearchBarFragment bar = (SearchBarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_bar);
        bar.mSearchInput.setText(text);
        settle();
    }

    /** Lets the loader's background thread finish and its result reach the list. */
    private static void settle() throws Exception {
        // Ten rounds of a 30 ms real sleep and a main-looper idle, about 300 ms in all, give the
        // background load time to post its result.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> names(CountriesFragment list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current list, so the names reflect the latest filter.
        for (Country country : list.adapter.countries) {
            names.add(country.getName());
        }
        return names;
    }
}
