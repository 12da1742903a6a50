/*
 * Checks the date helpers under a time zone with a summer-time change, and an input filter on an
 * EditText that limits integer and decimal digits.
 */
package unnamed

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ComputeHelpersTest {

    @Test
    fun dateArithmeticCountsCalendarDays() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London")) // summer time starts on 2024-03-31
        try {
            val start = DateUtils.toMillis("2024-3-1")
            assertEquals("2024-03-01", DateUtils.formatDate(start))
            assertEquals("2024-12-06", DateUtils.formatDate(start + 280 * 86400000L))
            // The 31-day span includes the hour lost to summer time, yet daysBetween returns 31
            // rather than 30, and -31 with the arguments swapped.
            assertEquals(31L, DateUtils.daysBetween(start, DateUtils.toMillis("2024-04-01")))
            assertEquals(-31L, DateUtils.daysBetween(DateUtils.toMillis("2024-04-01"), start))
            // 125 seconds are 2 minutes and 5 seconds.
            assertEquals("02:05", DateUtils.formatTime(125))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun limitInputKeepsFourIntegerAndTwoDecimalDigits() {
        val field = EditText(RuntimeEnvironment.getApplication()).apply { limitInput(4, 2) }
        field.setText("1234.56")
        assertEquals("1234.56", field.text.toString())
        // Five integer digits exceed the limit of four, so the whole text is rejected.
        field.setText("12345")
        assertEquals("", field.text.toString())
        field.setText("12.3")
        field.text.append("4")
        field.text.append("5")
        field.text.insert(0, "99")
        // Appending 5 would make a third decimal, so it is refused. Deleting the point would leave
        // 991234 with six integer digits, so that edit is refused too and the text stays 9912.34.
        field.text.delete(4, 5)
        assertEquals("9912.34", field.text.toString())
    }
}
