/*
 * Follows one baby record through the add flow. The fragment's add button starts the entry screen
 * for a result, and the entry screen returns the typed name and date. The fragment then shows the
 * row and stores the list in default MMKV. The test checks that the list survives a view rebuild
 * and also a brand new host activity, which can only get it from storage.
 */
package com.torrerix.component.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.tencent.mmkv.MMKV
import com.torrerix.component.activity.BabyDevelop2HostActivity
import com.torrerix.component.activity.BabyDevelopActivity
import com.torrerix.component.adapter.BabyDevelop2Adapter
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.data.BabyMainDataList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class BabyDevelop2FragmentTest {

    /**
     * Assumes the host holds exactly one fragment; single() fails otherwise.
     */
    private fun fragmentOf(host: Activity) =
        (host as BabyDevelop2HostActivity).supportFragmentManager.fragments.single() as BabyDevelop2Fragment

    @Test
    fun enteredRecordIsShownSavedAndReadBackByTheNextScreen() {
        val host = Robolectric.buildActivity(BabyDevelop2HostActivity::class.java).setup()
        fragmentOf(host.get()).binding.babyAdd.performClick()
        val request = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(BabyDevelopActivity::class.java.name, request.intent.component?.className)

        // Robolectric does not launch started activities, so the entry screen is built by hand
        // from a copy of the request intent.
        val entry = Robolectric.buildActivity(BabyDevelopActivity::class.java, Intent(request.intent)).setup().get()
        entry.binding.babyName.setText("Mia")
        entry.binding.babyDate.setText("2024-05-01")
        entry.binding.save.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)

        // The result is fed back under the request's intent, which routes it to the fragment, and
        // idling the looper lets the list update before the first row is read.
        shadowOf(host.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(entry).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val row = fragmentOf(host.get()).binding.recyclerView.findViewHolderForAdapterPosition(0) as BabyDevelop2Adapter.ViewHolder
        assertEquals("Mia", row.name.text.toString())
        assertEquals("2024-05-01", row.date.text.toString())
        val saved = MMKV.defaultMMKV().decodeParcelable(decode(""), BabyMainDataList::class.java)
        assertEquals(listOf(BabyMainData("Mia", "2024-05-01")), saved?.babyList)

        val fragment = fragmentOf(host.get())
        // Detaching and then attaching rebuilds the fragment's view, so the list must be refilled
        // rather than kept in the old views.
        host.get().supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.get().supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(1, fragment.binding.recyclerView.adapter?.itemCount)

        host.destroy()
        val next = Robolectric.buildActivity(BabyDevelop2HostActivity::class.java).setup().get()
        assertEquals(1, fragmentOf(next).binding.recyclerView.adapter?.itemCount)
    }
}
