/*
 * Resolves the user's two-letter country code from the SIM, falling back to the default locale,
 * through one shared instance.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The user's country code: the SIM's, else the locale's.
 */
class CountryResolver {
    fun getNation(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val sim = telephony?.simCountryIso
        // Upper-casing with Locale.US keeps the result independent of the device language, e.g.
        // "in" becomes "IN".
        return (if (sim.isNullOrEmpty()) Locale.getDefault().country else sim).uppercase(Locale.US)
    }

    companion object {
        val instance = CountryResolver()
    }
}
