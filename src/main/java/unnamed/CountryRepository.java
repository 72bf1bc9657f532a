/*
 * Country data kept in two places: a static list parsed once from a JSON asset, and database rows.
 * The mapping methods convert between the Country and CountryInfo row types. findByCode looks in
 * the database first and then in the asset list. saveCountries and loadAllCountries go through the
 * same DAO on the App's database.
 */
package unnamed;

import android.os.db.CountryInfo;
import android.os.vo.CommRespone;
import android.os.vo.Country;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import x.free.call.database.database.AppDatabase;

public final class CountryRepository {

    public static final CountryRepository INSTANCE = new CountryRepository();

    /**
     * Static, so it is shared by every instance. It is filled only inside getCountries.
     */
    public static final ArrayList<Country> countryCache = new ArrayList<>(128);

    public final List<Country> getCountries() {
        // Takes the lock on the receiving object, so only calls made through the same instance,
        // normally INSTANCE, are serialised.
        synchronized (this) {
            // Loads when the list is empty. If the asset parses to an empty list, the file is read
            // again on every call.
            if (countryCache.size() < 1) {
                String json = ImageLoader.INSTANCE.readAsset(App.instance, "national_flags.json");
                Object fromJson = new Gson().fromJson(json, new CountryListType().getType());
                Object data = ((CommRespone) fromJson).getData();
                // A response with no data throws NullPointerException, and the cache stays empty.
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                countryCache.addAll((ArrayList<Country>) data);
            }
            // Returns the live shared list, not a copy, so changes made by a caller show up for
            // everyone.
            return countryCache;
        }
    }

    /**
     * A null input gives a Country with every field null and an id of 0. The numeric area code
     * becomes a string, for example 44 becomes "44".
     */
    public final Country toCountry(CountryInfo countryInfo) {
        Country country = new Country();
        country.setTimeZone(countryInfo != null ? countryInfo.getTimeZone() : null);
        country.setName(countryInfo != null ? countryInfo.getCountryName() : null);
        country.setCode(countryInfo != null ? String.valueOf(countryInfo.getAreaCode()) : null);
        country.setFileName(countryInfo != null ? countryInfo.getFileName() : null);
        country.setCredits(countryInfo != null ? countryInfo.getCredits() : null);
        country.setFeeName(countryInfo != null ? countryInfo.getFeeName() : null);
        country.setId(countryInfo != null ? countryInfo.getId() : 0);
        return country;
    }

    public final CountryInfo toCountryInfo(Country country) {
        long areaCode;
        CountryInfo countryInfo = new CountryInfo();
        String code;
        // A null country or null code gives area code 0. A code that is not a number, such as
        // "+1", makes parseLong throw NumberFormatException.
        if (country != null && (code = country.getCode()) != null) {
            areaCode = Long.parseLong(code);
        } else {
            areaCode = 0L;
        }
        countryInfo.setAreaCode(areaCode);
        countryInfo.setCountryName(country != null ? country.getName() : null);
        countryInfo.setFileName(country != null ? country.getFileName() : null);
        countryInfo.setTimeZone(country != null ? country.getTimeZone() : null);
        countryInfo.setCredits(country != null ? country.getCredits() : null);
        countryInfo.setFeeName(country != null ? country.getFeeName() : null);
        countryInfo.setId(country != null ? country.getId() : 0);
        return countryInfo;
    }

    /**
     * Each row goes through toCountry. A null array throws when the loop starts.
     */
    public final ArrayList<Country> toCountryList(CountryInfo[] countryInfoArr) {
        ArrayList<Country> arrayList = new ArrayList<>();
        for (CountryInfo countryInfo : countryInfoArr) {
            arrayList.add(INSTANCE.toCountry(countryInfo));
        }
        return arrayList;
    }

    public final ArrayList<CountryInfo> toInfoList(List<Country> list) {
        ArrayList<CountryInfo> arrayList = new ArrayList<>();
        for (Country country : list) {
            arrayList.add(INSTANCE.toCountryInfo(country));
        }
        return arrayList;
    }

    public final List<Country> loadAllCountries() {
        AppDatabase database = AppDatabase.getDatabase(App.instance);
        Intrinsics.checkExpressionValueIsNotNull(database, "AppDatabase.getDatabase(BaseApplication.getApp())");
        return toCountryList(database.dao().selectAll());
    }

    /**
     * Database first. With no row, the asset list is searched for an exact code match. For
     * example, "1" matches only a country whose code is exactly "1". No match, or any failure
     * while loading the assets, returns null.
     */
    public final Country findByCode(String code) {
        Country country;
        Intrinsics.checkParameterIsNotNull(code, "countryCode");
        AppDatabase database = AppDatabase.getDatabase(App.instance);
        Intrinsics.checkExpressionValueIsNotNull(database, "AppDatabase.getDatabase(BaseApplication.getApp())");
        CountryInfo selectByCode = database.dao().selectByCode(code);
        if (selectByCode == null) {
            try {
                Iterator<Country> it = getCountries().iterator();
                Country next;
                do {
                    if (!it.hasNext()) {
                        // This exception is caught just below and becomes a null result.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    next = it.next();
                } while (!Intrinsics.areEqual(next.getCode(), code));
                country = next;
            } catch (Exception unused) {
                return null;
            }
        } else {
            country = toCountry(selectByCode);
        }
        return country;
    }

    /**
     * Converts to rows, copies them into an array, then copies again with Arrays.copyOf for the
     * varargs DAO call. Rows with an existing key are handled by insertOrUpdate.
     */
    public final void saveCountries(ArrayList<Country> countries) {
        Intrinsics.checkParameterIsNotNull(countries, "countries");
        ArrayList<CountryInfo> infoList = toInfoList(countries);
        int size = infoList.size();
        CountryInfo[] countryInfoArr = new CountryInfo[size];
        for (int i = 0; i < size; i++) {
            countryInfoArr[i] = infoList.get(i);
        }
        AppDatabase database = AppDatabase.getDatabase(App.instance);
        Intrinsics.checkExpressionValueIsNotNull(database, "AppDatabase.getDatabase(BaseApplication.getApp())");
        database.dao().insertOrUpdate(Arrays.copyOf(countryInfoArr, countryInfoArr.length));
    }

    /**
     * Loads every row just to count them.
     */
    public final int countCountries() {
        AppDatabase database = AppDatabase.getDatabase(App.instance);
        Intrinsics.checkExpressionValueIsNotNull(database, "AppDatabase.getDatabase(BaseApplication.getApp())");
        return database.dao().selectAll().length;
    }
}
