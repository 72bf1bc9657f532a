/*
 * Saves each country the user picks through CountryRepository.saveCountries, one country per call,
 * via the shared store instance.
 */
package unnamed;

import android.os.vo.Country;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Remembers the countries the user picks in the app database, where CountryRepository.findByCode
 * looks first.
 */
public final class PickedCountries {

    public static final PickedCountries store = new PickedCountries();

    public void remember(Country country) {
        CountryRepository.INSTANCE.saveCountries(new ArrayList<>(Collections.singletonList(country)));
    }
}
