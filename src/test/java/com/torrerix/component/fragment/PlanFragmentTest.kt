/*
 * Checks that tapping a plan row in PlanFragment launches CalendarActivity for a result, using the
 * plans and colours taken from the host intent.
 */
package com.torrerix.component.fragment

import android.content.Intent
import android.os.Looper
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.activity.PlanHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class PlanFragmentTest {

    @Test
    fun tappingAPlanStartsItsCalendarThroughTheLauncher() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanHostActivity::class.java)
            .putExtra(PlanHostActivity.EXTRA_PLANS, """[{"title":"Run"},{"title":"Read"}]""")
            .putExtra(PlanHostActivity.EXTRA_START_COLOR, "#111111")
            .putExtra(PlanHostActivity.EXTRA_END_COLOR, "#222222")
        val activity = Robolectric.buildActivity(PlanHostActivity::class.java, intent).setup().get()
        // Idling the looper lets the list bind, so the row holders exist before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.single() as PlanFragment

        fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The calendar is started for a result, so it shows up as a result request rather than a
        // plain start.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CalendarActivity::class.java.name, started.component?.className)
        // The five extras share one hidden key, so only the last, the end colour, arrives.
        assertEquals("#222222", started.getStringExtra(decode("")))
    }
}
