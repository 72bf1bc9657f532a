/*
 * Turns a decimal hour offset into a GMT+hh:mm or GMT-hh:mm zone id and formats clock times in a
 * named zone.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time zones given as hours from UTC, and clock times in them.
 */
object DateUtil {

    /**
     * The zone of an offset in hours ("5.5"), as GMT+05:30; GMT when the offset is no number.
     */
    fun getTimeZoneName(hours: String): String {
        // "-3.5" gives -210 minutes, so abs 210 splits into 3 and 30 and the result is GMT-03:30.
        val minutes = Math.round((hours.toFloatOrNull() ?: 0f) * 60)
        val abs = Math.abs(minutes)
        return String.format(Locale.US, "GMT%s%02d:%02d", if (minutes < 0) "-" else "+", abs / 60, abs % 60)
    }

    /**
     * The clock time, as 14:05, in the named zone.
     */
    fun formatTime(date: Date, timeZone: String): String {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // TimeZone accepts the GMT+hh:mm form as a custom id; an id it cannot parse gives GMT.
        format.timeZone = TimeZone.getTimeZone(timeZone)
        return format.format(date)
    }
}
