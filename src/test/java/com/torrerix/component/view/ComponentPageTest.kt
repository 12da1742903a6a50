/*
 * Exercises each component of the component page inside a real MainActivity. It covers the search
 * tiles and what they launch, and the daily challenge grid with its countdown and fault dialog. It
 * also covers the read-book list with its storage and refresh on resume, the ruler layout, and the
 * scan view's choice of child fragment and stored scan limit. Helper methods find views by type,
 * poll with a timeout and advance the main looper in small steps.
 */
package com.torrerix.component.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obraren.game.commongamenew.MainActivity
import com.torrerix.component.R
import com.torrerix.component.activity.BoCaiEditActivity
import com.torrerix.component.activity.BoCaiReadActivity
import com.torrerix.component.activity.CaptureSearchActivity
import com.torrerix.component.activity.TextSearchOperateActivity
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.data.ScanIdentifyData
import com.torrerix.component.dialog.IdiomFaultDialog
import com.torrerix.component.fragment.ComponentPageFragment
import com.torrerix.component.fragment.ScanFragment
import com.torrerix.component.fragment.ScanIdentifyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SpProvider
import java.time.Duration

/** The component page as the launcher shows it, one component at a time. */
@RunWith(RobolectricTestRunner::class)
class ComponentPageTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own fully set-up
     * MainActivity, which tearDown destroys.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Advances the main looper clock by 20 ms and runs anything due by then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Searches breadth-first from the decor view and returns the first view of type T. If no such
     * view exists, the queue empties and removeFirst throws NoSuchElementException.
     */
    private inline fun <reified T : View> find(): T {
        val views = ArrayDeque<View>(listOf(activity.window.decorView))
        while (true) {
            val view = views.removeFirst()
            if (view is T) return view
            if (view is ViewGroup) (0 until view.childCount).forEach { views.add(view.getChildAt(it)) }
        }
    }

    /**
     * Polls done, sleeping 20 ms of real time and advancing the looper 20 ms each round, and fails
     * once 5 s of real time have passed.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Each call consumes the next started intent and returns null when none is left.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    private fun item(recycler: RecyclerView, position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Assumes the activity holds exactly one fragment, the component page.
     */
    private fun page() = activity.supportFragmentManager.fragments.single() as ComponentPageFragment

    @Test
    fun searchTilesOpenPhotoSearchAfterConfirmAndTextSearch() {
        val view = find<SearchQuestionsView>()
        view.findViewById<View>(R.id.capture_search_root).performClick()
        // The capture tile asks for confirmation first, so nothing starts until the dialog's
        // positive button is pressed.
        assertNull(started())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(CaptureSearchActivity::class.java.name, started().component!!.className)
        view.findViewById<View>(R.id.text_search_root).performClick()
        val text = started()
        assertEquals(TextSearchOperateActivity::class.java.name, text.component!!.className)
        // The text search carries the view's own search data as a serializable extra.
        assertEquals(view.searchQuestionsViewData, text.getSerializableExtra(""))
    }

    @Test
    fun challengeTakesItsColoursAndGridFromItsDataAndMarksTheTappedCell() {
        val view = find<EverydayChallengeView>()
        val recycler = view.binding.challengeRecycler
        idle()
        assertTrue(view.binding.root.background is GradientDrawable)
        // The root is a gradient and the top strip is a solid colour, both built from the default
        // challenge data.
        assertEquals(0x4DE65100, (view.binding.topBg.background as ColorDrawable).color)
        assertEquals(9, recycler.adapter!!.itemCount)
        assertEquals(3, (recycler.layoutManager as GridLayoutManager).spanCount)
        item(recycler, 4).findViewById<View>(R.id.challenge_item_text).performClick()
        idle()
        // Only the tapped cell, number 4, is selected.
        assertEquals(listOf(4), (0 until 9).filter { item(recycler, it).findViewById<View>(R.id.challenge_item_text).isSelected })
    }

    @Test
    fun blankDataListKeepsTheOldList() {
        val view = find<EverydayChallengeView>()
        // A blank string is ignored and the nine default cells stay, while valid JSON replaces the
        // list.
        view.setDataListJson("")
        assertEquals(9, view.binding.challengeRecycler.adapter!!.itemCount)
        view.setDataListJson("""[{"text":"一"}]""")
        assertEquals(1, view.binding.challengeRecycler.adapter!!.itemCount)
    }

    @Test
    fun countdownEndsInOneFaultDialog() {
        val view = find<EverydayChallengeView>()
        view.second = 1
        waitUntil { ShadowDialog.getShownDialogs().any { it is IdiomFaultDialog } }
        // Waiting another 1.5 s gives any further tick time to show a second dialog, and the count
        // below must still be 1.
        Thread.sleep(1500)
        idle()
        assertTrue(view.binding.challengeTime.text.endsWith("0"))
        // After running out, the counter is back at 10 while the label shows 0.
        assertEquals(10, view.second)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is IdiomFaultDialog })
    }

    @Test
    fun readBookListIsSavedOpensBookAndEditAndRefreshesOnResume() {
        val view = find<ReadBookView>()
        idle()
        val shown = (0 until view.adapter.itemCount).map { view.adapter.getItem(it) }
        assertEquals(8, shown.size)
        // The eight shown books are the same as those ReadBookManager returns.
        assertEquals(shown, ReadBookManager.requestData())
        item(view.binding.recycler, 0).performClick()
        assertEquals(BoCaiReadActivity::class.java.name, started().component!!.className)
        view.binding.image.performClick()
        assertEquals(BoCaiEditActivity::class.java.name, started().component!!.className)
        ReadBookManager.saveDataList(mutableSetOf(shown[3]))
        // A pause followed by a resume makes the view reload the saved list, which here is the
        // single book saved above.
        controller.pause().resume()
        assertEquals(listOf(shown[3]), listOf(view.adapter.getItem(0)))
        assertEquals(1, view.adapter.itemCount)
    }

    @Test
    fun rulerViewShowsTheRulerLayout() {
        val view = find<RulerView>()
        // The inflated ruler layout is the view's first child.
        assertSame(view.binding.root, view.getChildAt(0))
    }

    @Test
    fun scanWithHomeStoresMaxScanAndAddsScanFragmentWithItsData() {
        val view = find<ScanIdentifyView>()
        idle()
        val scan = page().childFragmentManager.fragments.single() as ScanFragment
        // The default data has a home, so the ScanFragment gets ScanIdentifyData(true, 5) as its
        // argument and its view is placed inside this view. The value 5 is also stored in
        // SpProvider's MMKV.
        assertEquals(ScanIdentifyData(true, 5), scan.requireArguments().getSerializable(""))
        assertSame(view, scan.requireView().parent)
        assertEquals(5, SpProvider.mmkv().getInt("", 0))
    }

    @Test
    fun scanWithoutHomeAddsScanIdentifyFragmentAndDefaultMaxScan() {
        val view = find<ScanIdentifyView>()
        view.setDataJson("""{"hasHome":false}""")
        // Calling onCreate again applies the new data. The earlier ScanFragment may remain, which
        // is why the check uses last().
        view.onCreate()
        idle()
        assertTrue(page().childFragmentManager.fragments.last() is ScanIdentifyFragment)
        // Without a home, the stored limit is 3.
        assertEquals(3, SpProvider.mmkv().getInt("", 0))
    }
}
