/*
 * Background loader that reads the system call log into CallRecord objects, optionally filtered by
 * a search text. It resolves each number's country through PhoneNumberFormatter and
 * CountryRepository. It reloads every time it starts, and returns an empty list when the provider
 * gives no cursor.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the call log, newest first: every call, or those whose number or name contains the query,
 * with the country its number dials where that is known.
 * Gives null while the call log may not be read.
 */
public class RecentCallsLoader extends AsyncTaskLoader<List<CallRecord>> {

    /**
     * The column order here fixes the cursor indexes 0 to 4 read below.
     */
    private static final String[] PROJECTION = {Calls.NUMBER, Calls.CACHED_NAME, Calls.CACHED_PHOTO_URI, Calls.DATE,
            Calls.DURATION};

    private final String query;

    public RecentCallsLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so every start queries the call log again.
        forceLoad();
    }

    @Override
    public List<CallRecord> loadInBackground() {
        if (!PermissionLogger.hasPermissions(getContext(), Manifest.permission.READ_CALL_LOG)) {
            return null;
        }
        String selection = null;
        String[] args = null;
        if (!TextUtils.isEmpty(query)) {
            selection = Calls.NUMBER + " LIKE ? OR " + Calls.CACHED_NAME + " LIKE ?";
            // The query is bound as arguments, not spliced into the SQL, but its own % and _ still
            // act as LIKE wildcards. Example: "55" matches any number or cached name containing
            // 55.
            args = new String[]{"%" + query + "%", "%" + query + "%"};
        }
        List<CallRecord> calls = new ArrayList<>();
        try (Cursor cursor = getContext().getContentResolver()
                .query(Calls.CONTENT_URI, PROJECTION, selection, args, Calls.DEFAULT_SORT_ORDER)) {
            // A null cursor skips the loop and gives an empty list. try-with-resources closes a
            // non-null cursor.
            while (cursor != null && cursor.moveToNext()) {
                CallRecord call = new CallRecord();
                call.phoneNumber = cursor.getString(0);
                call.name = cursor.getString(1);
                call.photoUri = cursor.getString(2);
                call.date = cursor.getLong(3);
                call.duration = cursor.getLong(4);
                // The country is known when the number starts with "+" and a bundled country's code.
                int code = call.phoneNumber == null ? 0 : PhoneNumberFormatter.INSTANCE.findCountryCode(getContext(), call.phoneNumber);
                if (code > 0) {
                    // The code is turned back into its decimal string for the lookup. Example:
                    // "+1268555" with 1268 known looks up "1268".
                    call.country = CountryRepository.INSTANCE.findByCode(String.valueOf(code));
                }
                calls.add(call);
            }
        }
        return calls;
    }
}
