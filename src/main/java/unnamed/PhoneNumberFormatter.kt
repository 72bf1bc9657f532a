/*
 * Converts phone numbers between raw digits, calling codes and display forms, using the bundled
 * country list and the current country from AppSettings.
 */
package unnamed

import android.content.Context
import android.os.vo.Country
import android.telephony.PhoneNumberUtils

/**
 * Phone numbers between the dialpad, the countries calls go to and display.
 */
object PhoneNumberFormatter {

    /**
     * The calling code a "+" number starts with, the longest of the known countries' codes that
     * fits; 0 for a number without "+" or with an unknown code.
     */
    fun findCountryCode(context: Context, number: String): Int {
        if (!number.startsWith("+")) return 0
        // Example: "+1 268 555" gives "1268555". If both "1" and "1268" are known codes, the
        // longer 1268 is returned.
        val digits = stripNonDigits(number)
        // Every matching code is a prefix of a digits-only string, so it is all digits and toInt
        // below can parse it.
        val code = CountryRepository.INSTANCE.countries.mapNotNull { it.code }
            .filter { it.isNotEmpty() && digits.startsWith(it) }.maxByOrNull { it.length }
        return code?.toInt() ?: 0
    }

    fun stripNonDigits(number: String): String = number.filter { it in '0'..'9' }

    /**
     * The digits as dialled within the current country: without its calling code in front.
     */
    fun formatNumber(digits: String): String {
        val code = AppSettings.currentCountry?.code
        // Example: with current code "44", "447700" becomes "7700". A number that does not start
        // with the code, or any number when there is no current country, is returned as given.
        return if (code != null && digits.startsWith(code)) digits.substring(code.length) else digits
    }

    /**
     * A number within the country in E.164 form: "+", the calling code and the number's digits.
     */
    fun formatToE164(number: String?, country: Country?): String =
        "+" + country?.code.orEmpty() + stripNonDigits(number.orEmpty())

    /**
     * A number within the country as the country writes it, with its calling code.
     */
    fun format(number: String?, country: Country?): String {
        val e164 = formatToE164(number, country)
        // PhoneNumberUtils.formatNumber returns null when it cannot format for the given region.
        // The E.164 string is returned unchanged in that case.
        return PhoneNumberUtils.formatNumber(e164, country?.fileName) ?: e164
    }
}
