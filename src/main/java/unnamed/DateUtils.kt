/*
 * Each call builds its own SimpleDateFormat, since that class is not safe to share across threads.
 * Each call uses the default time zone and locale as they are at that moment, so a zone change
 * alters later results.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as "yyyy-MM-dd" in the device's time zone, day counts and elapsed-time text.
 */
object DateUtils {
    private const val PATTERN = "yyyy-MM-dd"
    private const val DAY_MILLIS = 86400000L

    /** The local date of [millis] as "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(Date(millis))

    /** The start (local midnight) of a "yyyy-MM-dd" date; month and day may have one digit. */
    @JvmStatic
    fun toMillis(date: String): Long = SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date)!!.time

    /** Calendar days from the local date of [start] to that of [end]; negative when [end] is earlier. */
    @JvmStatic
    fun daysBetween(start: Long, end: Long): Long = localDay(end) - localDay(start)

    /** Elapsed [seconds] as "mm:ss". */
    @JvmStatic
    fun formatTime(seconds: Long): String = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    /**
     * Shifts UTC millis by the zone's offset at that instant, then floor-divides by a day, so
     * instants before 1970 still land in the right day. For example, in UTC+8, 16:00 UTC on day 0
     * (57600000) becomes 86400000, which is day 1.
     */
    private fun localDay(millis: Long): Long =
        Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS)
}
