/*
 * Keeps the credit balance in shared preferences, refreshes it from the server with a blocking
 * call, and does the millisecond arithmetic for call length.
 */
package unnamed

import android.text.format.DateUtils

/**
 * The account's credit balance, kept under "j15" so that screens showing it hear its changes,
 * and the call time arithmetic billed against it.
 */
object CreditStore {

    /**
     * Reads 0 until a balance has been stored.
     */
    val credit: Int
        get() = PreferenceStore.instance.getPreferences().getInt("j15", 0)

    /**
     * Sets the balance to the total the server or a reward gave.
     */
    fun updateTotal(total: Int) {
        // apply writes to disk later, but the in-memory preferences hold the new value at once, so
        // credit sees it right away.
        PreferenceStore.instance.getPreferences().edit().putInt("j15", total).apply()
    }

    /**
     * Asks the server for the account's credit total and waits for it: it becomes the balance. A
     * failed request leaves the balance as it was.
     */
    fun fetchTotal() {
        try {
            // blockingFirst holds the calling thread until the first response; RxJava rethrows
            // failures as RuntimeException, which the catch logs, and null data skips the update.
            ServiceLocator.instance.get().create(AccountService::class.java).queryCredit().blockingFirst().data
                ?.let { updateTotal(it) }
        } catch (e: RuntimeException) {
            Analytics.logEvent("Api_Error", e.message)
        }
    }

    /**
     * Whole minutes from start to end, in milliseconds since the epoch; a started minute is not
     * counted.
     */
    fun minutesBetween(start: Long, end: Long): Int = ((end - start) / 60000).toInt()

    /**
     * The time from start to end as MM:SS, or H:MM:SS from an hour on.
     */
    fun formatDuration(start: Long, end: Long): String = DateUtils.formatElapsedTime((end - start) / 1000)
}
