/*
 * Gson TypeToken subclass that keeps the generic type CommRespone<ArrayList<Country>>, so fromJson
 * can rebuild that nested type despite erasure.
 */
package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.Country;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CountryListType extends TypeToken<CommRespone<ArrayList<Country>>> {
}
