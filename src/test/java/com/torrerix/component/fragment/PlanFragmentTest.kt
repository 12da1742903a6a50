package com.torrerix.component.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torrerix.component.activity.CalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class PlanFragmentTest {

    @Test
    fun tappingAPlanStartsItsCalendarThroughTheLauncher() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PlanFragment.newInstance("""[{"title":"Run"},{"title":"Read"}]""", "bg.png", "#111111", "#222222")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CalendarActivity::class.java.name, started.component?.className)
        // The five extras share one hidden key, so only the last, the end colour, arrives.
        assertEquals("#222222", started.getStringExtra(decode("")))
    }
}
