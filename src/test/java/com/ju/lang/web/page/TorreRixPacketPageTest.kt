/*
 * Drives TorreRixPacketActivity under Robolectric and checks its fragment's screen:
 * lifecycle-driven animations and the first request, cash slot choice, the withdraw button with
 * and without balance, the task button, the lucky draw dialog and the rule dialog. All tests share
 * the singleton data manager, so reset puts its fields back before each one and each test seeds it
 * before opening the page. open runs the activity through setup and drains the main looper, so
 * posted work has run before assertions. Clicks that play an ad are checked by the next started
 * activity being TorreRixPacketActivity.
 */
package com.ju.lang.web.page

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.ju.lang.red.packet.R
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.ju.lang.web.page.dialog.TorreRixPacketBindWechatDialog
import com.ju.lang.web.page.dialog.TorreRixPacketLuckDrawDialog
import com.ju.lang.web.page.dialog.TorreRixPacketTxRuleDialog
import com.ju.lang.web.page.fragment.TorreRixPacketFragment
import com.ju.lang.web.page.view.TorreRixPacketLuckDrawProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AdRewardConfig
import unnamed.LuckConfig
import java.time.Duration

/** What the packet page does, run from TorreRixPacketActivity against the stand-in server and ad service. */
@RunWith(RobolectricTestRunner::class)
class TorreRixPacketPageTest {

    /**
     * A process-wide singleton: values one test sets stay for the next unless reset clears them.
     */
    private val dm = TorreRixPacketDataManager.getInstance()
    private val gson = Gson()

    @Before
    fun reset() {
        // One test pauses frames; unpausing here keeps later tests from waiting on a frozen clock.
        ShadowChoreographer.setPaused(false)
        dm.setLoading(false)
        dm.setLuckConfig(null)
        dm.setWechatInfo(null)
        // An empty JSON object gives a config with no cash items rather than null.
        dm.setAdRewardConfig(gson.fromJson("{}", AdRewardConfig::class.java))
        dm.setPoints(0)
        dm.setProgress(0)
        dm.setTotal(0)
    }

    /**
     * JUnit makes a new instance per test, so every test gets its own activity controller, not yet
     * created.
     */
    private val controller = Robolectric.buildActivity(TorreRixPacketActivity::class.java)

    /**
     * setup moves the activity to resumed and visible; the fragment sits in android.R.id.content.
     */
    private fun open(): View {
        controller.setup()
        idle()
        val fragment = controller.get().supportFragmentManager.findFragmentById(android.R.id.content)
        return (fragment as TorreRixPacketFragment).requireView()
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * One ad entry in the luck config lets ad plays proceed; progress and total feed the task
     * progress line.
     */
    private fun withAd(progress: Int, total: Int) {
        dm.setLuckConfig(gson.fromJson("{adList:[{adType:1,positionId:'p1',scene:1}]}", LuckConfig::class.java))
        dm.setProgress(progress)
        dm.setTotal(total)
    }

    /**
     * Reading the next started activity removes it from the queue, so each check sees only starts
     * since the last one.
     */
    private fun startedPacketPage() =
        shadowOf(controller.get()).nextStartedActivity?.component?.className == TorreRixPacketActivity::class.java.name

    @Test
    fun setUpStartsAnimationsAsksServerAndBackFinishes() {
        // Frames run only as the test moves the clock, so the endless animations stay observable.
        ShadowChoreographer.setPaused(true)
        // Stopping before resume lets the test see the loading flag while the first request is
        // still unanswered.
        controller.create().start()
        // getInitData has asked the server; its answer comes without a success code: the flag drops, nothing is shown.
        assertTrue(dm.isLoading())
        controller.resume().visible()
        val fragment = controller.get().supportFragmentManager.fragments[0] as TorreRixPacketFragment
        val view = fragment.requireView()
        // The endless animations start once the page is shown, and pause and resume follow the
        // activity's lifecycle.
        assertTrue(fragment.fingerAni.isRunning)
        // The title shows its hidden string unchanged.
        assertEquals("otP0pPj/ns7hg/us", view.text(R.id.tv_my_money_title))
        assertFalse(dm.isLoading())
        assertEquals("", view.text(R.id.tv_task_progress))
        controller.pause()
        assertTrue(fragment.fingerAni.isPaused)
        controller.resume()
        assertFalse(fragment.fingerAni.isPaused)
        // Back finishes the activity rather than only popping the fragment.
        view.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun slotChoiceIgnoresUnfilledSlotAndStopsAtHiddenColour() {
        // Two cash items fill the first two slots, so the third slot has no item.
        dm.setAdRewardConfig(gson.fromJson("{cashItems:[{id:11,title:'a',needMoney:30},{id:12,title:'b',needMoney:100}]}", AdRewardConfig::class.java))
        val view = open()
        val three = view.findViewById<View>(R.id.ll_tx_pos_three)
        val bg = three.background
        // A click on an empty slot is ignored and leaves its background as it was.
        three.performClick()
        assertEquals(bg, three.background)
        val two = view.findViewById<View>(R.id.ll_tx_pos_two)
        // The highlight is set, then Color.parseColor meets the hidden colour string.
        assertThrows(IllegalArgumentException::class.java) { two.performClick() }
        // The highlight background is already in place when the colour parse throws.
        assertEquals(R.mipmap.jl_packet_tx_pos_bg_select, shadowOf(two.background).createdFromResId)
    }

    @Test
    fun withdrawWithoutBalancePlaysAdThenReportsAndUpdatesBalance() {
        // Progress 1 of 3 with an ad configured; 1234 points will show as 12.34.
        withAd(1, 3)
        dm.setPoints(1234)
        val view = open()
        val button = view.findViewById<View>(R.id.tv_tx_btn)
        button.performClick()
        idle()
        // The click with no balance plays an ad first.
        assertTrue(startedPacketPage())
        // After the ad the button is enabled again and the loading dialog is gone.
        assertTrue(button.isEnabled)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // watchVideoUpload → showTxProgress with the data manager's progress.
        assertEquals("1/3", view.text(R.id.tv_task_progress))
        assertEquals("ouDcpN/+nPvo", view.text(R.id.tv_make_task))
        // The progress bar's fraction is progress over total.
        assertEquals(1 / 3f, view.findViewById<TorreRixPacketLuckDrawProgress>(R.id.pb_progress).fraction, 1e-6f)
        // The balance text changes only after a delay, so the clock is moved 600 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("12.34", view.text(R.id.tv_my_money))
    }

    @Test
    fun withdrawWithBalanceAsksToBindWechatWhichAnswersNotBound() {
        val view = open()
        // Text and tag are set directly instead of through a slot, so the click takes the
        // with-balance path.
        view.findViewById<TextView>(R.id.tv_tx_btn).apply { text = "ouDcp/7inf3I"; tag = 12L }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is TorreRixPacketBindWechatDialog && dialog.isShowing)
        // The bind request answers that no account is bound: the dialog closes and a toast
        // appears.
        dialog.findViewById<View>(R.id.tv_bind).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNotNull(ShadowToast.getLatestToast())
    }

    @Test
    fun taskButtonWithTasksLeftCountsAnAd() {
        // Tasks remain, 0 of 2, with an ad configured.
        withAd(0, 2)
        val view = open()
        val task = view.findViewById<TextView>(R.id.tv_make_task)
        // The same hidden string the page shows while tasks remain, as in the withdraw test.
        task.text = "ouDcpN/+nPvo"
        task.performClick()
        idle()
        assertTrue(startedPacketPage())
        assertTrue(task.isEnabled)
        // Watching the ad from this button leaves the progress count unchanged.
        assertEquals("0/2", view.text(R.id.tv_task_progress))
    }

    @Test
    fun taskButtonWhenDoneOpensLuckyDrawWhichDrawsAfterAnAdAndClosesWithInterstitial() {
        val view = open()
        // With no ad config and no tasks left, the task button opens the lucky draw dialog, which
        // places one view in its ad container.
        view.findViewById<View>(R.id.tv_make_task).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is TorreRixPacketLuckDrawDialog && dialog.isShowing)
        assertEquals(1, dialog.findViewById<ViewGroup>(R.id.fl_ad_container).childCount)
        // An ad entry is set only now, so the draw's ad can play.
        withAd(0, 0)
        dialog.findViewById<View>(R.id.tv_luck_draw).performClick()
        idle()
        assertTrue(startedPacketPage())
        // No server: the draw answers with no result, which ends it.
        assertFalse(dialog.isShowing)
        // Shown again to check that the close button dismisses it.
        dialog.show()
        dialog.findViewById<View>(R.id.tv_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun ruleLinkOpensRuleDialog() {
        open().findViewById<View>(R.id.tv_tx_rule).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is TorreRixPacketTxRuleDialog && dialog.isShowing)
    }
}
