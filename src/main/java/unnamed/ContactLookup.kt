/*
 * Asks the contacts provider's phone lookup, which matches numbers as phone numbers rather than as
 * text, and builds a Contact from the first row.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup

/**
 * Finds the contact a number belongs to.
 */
object ContactLookup {

    /**
     * The first contact with this number, known by the number; null when none has it.
     */
    fun find(context: Context, number: String): Contact? {
        // The number is URI-encoded so that characters such as + or # survive in the path.
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        // use closes the cursor; a null cursor from query also gives null.
        return context.contentResolver.query(uri, arrayOf(PhoneLookup.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) Contact(it.getString(0), listOf(number)) else null
        }
    }
}
