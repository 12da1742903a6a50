/*
 * Checks that SettingsStore keeps its values in the widget SDK's and SpProvider's storage: the
 * default selected style, a count read back through SpProvider's preferences, the SDK holding the
 * test application, and wake data saved as JSON and read back.
 */
package unnamed

import com.google.gson.Gson
import com.ling.dong.LingDongSdk
import com.ling.dong.widget.LingDongWidgetModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun settingsLiveInTheWidgetSdksStore() {
        // With the stub's three styles, the default is expected to be 3, the list's size.
        assertEquals(LingDongWidgetModule.getInstance().getConfig().getStyles().size, SettingsStore.selectedStyle)

        SettingsStore.count = 5
        assertEquals(5, SettingsStore.count)
        assertEquals(5, SpProvider.getPreferences(RuntimeEnvironment.getApplication()).getInt("", 0))
        assertEquals(RuntimeEnvironment.getApplication(), LingDongSdk.getContext())

        val wake = """{"title":"早安","content":"起床啦"}"""
        SettingsStore.saveWakeData(wake)
        // The round trip compares strings, so it also depends on Gson writing title before
        // content.
        assertEquals(wake, Gson().toJson(SettingsStore.wakeData))
    }
}
