/*
 * Checks that SpProvider.getPreferences and SpProvider.mmkv() reach one store: a value put through
 * either is read back through getPreferences.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bothNamesReachOneStore() {
        SpProvider.getPreferences(app).putString("history", "[]")
        SpProvider.mmkv().putInt("maxScan", 3)

        assertEquals("[]", SpProvider.getPreferences(app).getString("history", ""))
        assertEquals(3, SpProvider.getPreferences(app).getInt("maxScan", 0))
    }
}
