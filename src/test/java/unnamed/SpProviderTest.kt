package unnamed

import android.graphics.Rect
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mmkvKeepsAParcelableAcrossInstances() {
        assertTrue(MMKV.defaultMMKV().encode("rect", Rect(1, 2, 3, 4)))

        assertEquals(Rect(1, 2, 3, 4), MMKV.defaultMMKV().decodeParcelable("rect", Rect::class.java))
        assertNull(MMKV.defaultMMKV().decodeParcelable("none", Rect::class.java))
    }

    @Test
    fun allThreeNamesReachOneStore() {
        SpProvider.strike(app).putString("history", "[]")
        SpProvider.mmkv().putInt("maxScan", 3)

        assertEquals("[]", SpProvider.getPreferences(app).getString("history", ""))
        assertEquals(3, SpProvider.strike(app).getInt("maxScan", 0))
    }
}
