/*
 * A CursorLoader over phone data rows, sorted by display name, so a contact with several numbers
 * gives several rows. Both queries are fixed at construction. setLoadAll rebuilds the selection
 * from them, and the change takes effect on the next load.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the phone numbers of the contacts, sorted by name: all of them, or those whose number or
 * name contains the query.
 */
public class ContactsLoader extends CursorLoader {

    /**
     * Column 0 is the row id, 1 the contact's name, 2 the number.
     */
    public static final String[] PROJECTION = {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};

    private final String phoneNumber;
    private final String contactName;

    public ContactsLoader(Context context, String phoneNumber, String contactName) {
        // The selection starts null, so every number loads until setLoadAll is called.
        super(context, Phone.CONTENT_URI, PROJECTION, null, null, Phone.DISPLAY_NAME + " ASC");
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
    }

    /**
     * True drops the filters; false keeps only the rows matching every query that is not empty.
     */
    public void setLoadAll(boolean loadAll) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if (!loadAll && !TextUtils.isEmpty(phoneNumber)) {
            // The number as typed, or as the provider normalised it
            where.add("(" + Phone.NUMBER + " LIKE ? OR " + Phone.NORMALIZED_NUMBER + " LIKE ?)");
            // The same pattern fills both placeholders. Example: 5551234 misses a number stored as
            // 555-1234 but can match its normalised form, which drops the dash.
            args.add("%" + phoneNumber + "%");
            args.add("%" + phoneNumber + "%");
        }
        if (!loadAll && !TextUtils.isEmpty(contactName)) {
            where.add(Phone.DISPLAY_NAME + " LIKE ?");
            args.add("%" + contactName + "%");
        }
        // Clauses join with AND, so with both queries a row must match the number and the name.
        // With neither, selection and args are null and every row loads.
        setSelection(where.isEmpty() ? null : TextUtils.join(" AND ", where));
        setSelectionArgs(where.isEmpty() ? null : args.toArray(new String[0]));
    }
}
