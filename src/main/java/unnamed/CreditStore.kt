package unnamed

import android.text.format.DateUtils

/**
 * The account's credit balance as the server last gave it, and the call time arithmetic billed
 * against it.
 */
object CreditStore {

    var credit: Int = 0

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
