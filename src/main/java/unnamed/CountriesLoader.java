/*
 * Filters the bundled country list against a search query on a loader thread and returns the
 * matches through the loader framework. onStartLoading forces a fresh load every time the loader
 * starts, and loadInBackground walks the repository list once, keeping its order.
 */
package unnamed;

import android.content.Context;
import android.os.vo.Country;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the countries off the main thread: all of them for a null or empty query, else those whose
 * name contains the query, ignoring case, or whose dialing code starts with it.
 */
public class CountriesLoader extends AsyncTaskLoader<List<Country>> {

    public final String query;

    public CountriesLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    /**
     * A restarted loader loads as soon as it starts.
     */
    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Country> loadInBackground() {
        List<Country> countries = new ArrayList<>();
        // Null becomes the empty string, which every name contains, so a null or empty query
        // returns the full list.
        String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (Country country : CountryRepository.INSTANCE.getCountries()) {
            if (country.getName().toLowerCase(Locale.ROOT).contains(text) || country.getCode().startsWith(text)) {
                countries.add(country);
            }
        }
        return countries;
    }
}
