/*
 * Checks the view models and data manager beneath the packet page, without clicking through it:
 * the five-second click guard, one shared loading dialog, how a luck result adds points or leads
 * to a cash payout behind the account check, progress reset, money formatting, ad plays before any
 * luck config, and the request count of a draw. The activity is built and set up only to give
 * dialogs a context. Results are read back from the singleton data manager and from the latest
 * shown dialog.
 */
package com.ju.lang.web.page

import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.ju.lang.red.packet.R
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.ju.lang.web.page.dialog.TorreRixPacketBindWechatDialog
import com.ju.lang.web.page.dialog.TorreRixPacketLoadingDialog
import com.ju.lang.web.page.dialog.TorreRixPacketTxResultDialog
import com.ju.lang.web.page.viewmodel.TorreRixPacketBaseViewModel
import com.ju.lang.web.page.viewmodel.TorreRixPacketLuckDrawViewModel
import com.ju.lang.web.page.viewmodel.TorreRixPacketViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LuckConfig
import unnamed.LuckResultData
import unnamed.RewardAltarData
import unnamed.WechatInfo

/** The rules the packet page rests on: debounce, loading once, luck results, the data manager's sums. */
@RunWith(RobolectricTestRunner::class)
class TorreRixPacketRulesTest {

    /**
     * The singleton that the view models write into and the assertions read.
     */
    private val dm = TorreRixPacketDataManager.getInstance()
    private val gson = Gson()
    /**
     * Set up once per test instance, only as a context for the dialogs.
     */
    private val activity = Robolectric.buildActivity(TorreRixPacketActivity::class.java).setup().get()

    @Test
    fun clicksWithinFiveSecondsAreDroppedAndLoadingShowsOnce() {
        // A fresh view model accepts its first click and drops a second one made at once.
        val vm = TorreRixPacketBaseViewModel()
        assertTrue(vm.canClick())
        assertFalse(vm.canClick())
        // A second showLoading reuses the shown dialog instead of making another.
        vm.showLoading(activity)
        val loading = ShadowDialog.getLatestDialog()
        vm.showLoading(activity)
        assertEquals(loading, ShadowDialog.getLatestDialog())
        vm.dismissLoading()
        assertFalse(loading.isShowing)
    }

    @Test
    fun luckResultAddsPointsOrPaysCashAfterWechatCheck() {
        val vm = TorreRixPacketViewModel()
        // A type 2 result adds its points: 100 plus 30 gives 130.
        dm.setPoints(100)
        dm.setWechatInfo(null)
        vm.handlerLuckResult(activity, gson.fromJson("{type:2,points:30}", LuckResultData::class.java))
        assertEquals(130, dm.points())
        // A type 1 result is a cash payout, and with no bound account it asks to bind first.
        vm.handlerLuckResult(activity, gson.fromJson("{type:1,points:50,cashOutId:7}", LuckResultData::class.java))
        assertTrue(ShadowDialog.getLatestDialog() is TorreRixPacketBindWechatDialog)
        dm.setWechatInfo(WechatInfo("open", null))
        // Remaining balance is totalPoints minus usedPoints, 900 minus 400 = 500, shown as 5.00.
        dm.setTaskInfo(gson.fromJson("{totalPoints:900,usedPoints:400}", LuckConfig.TaskInfo::class.java))
        vm.handlerLuckResult(activity, gson.fromJson("{type:1,points:50,cashOutId:7}", LuckResultData::class.java))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is TorreRixPacketTxResultDialog && dialog.isShowing)
        assertEquals("剩余余额：5.00 元", dialog.findViewById<TextView>(R.id.tv_result_points).text.toString())
        // The result's 50 points show as 0.50, again divided by 100.
        assertEquals("提现金额：0.50 元", dialog.findViewById<TextView>(R.id.tv_result_money).text.toString())
    }

    @Test
    fun progressResetKeepsOldValuesWithoutDataAndMoneyIsFenAsYuan() {
        val vm = TorreRixPacketBaseViewModel()
        // Sets finish count 2, task count 5 and count 1; a null reset then changes none of them.
        vm.resetLuckDrawProgress(gson.fromJson("{progress:2,total:5,count:1}", RewardAltarData::class.java))
        vm.resetLuckDrawProgress(null)
        assertEquals(listOf(2, 5, 1), listOf(dm.getFinishCount(), dm.getTaskCount(), dm.getCount()))
        // Money is stored in hundredths: 1234 formats as 12.34.
        assertEquals("12.34", dm.formatMoney(1234).toString())
    }

    @Test
    fun adPlayBeforeTheLuckConfigDismissesLoadingAndAnswersNoAd() {
        // With no luck config, neither ad play has an ad to show.
        dm.setLuckConfig(null)
        val answers = mutableListOf<Any?>()
        // The quick ad answers null, the luck ad answers null and false for not shown.
        TorreRixPacketViewModel().playQuickCompAd(activity, false) { answers.add(it) }
        TorreRixPacketLuckDrawViewModel().playLuckCompAd(activity) { data, shown -> answers.add(data to shown) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null, null to false), answers)
        // Both plays dismiss any loading dialog they opened.
        assertFalse(ShadowDialog.getShownDialogs().any { it is TorreRixPacketLoadingDialog && it.isShowing })
    }

    @Test
    fun drawReportsTheAdOnceAndAnswersFailedRequestsWithNull() {
        val looper = shadowOf(Looper.getMainLooper())
        // Drains the activity's own start-up work first, so only this test's requests are counted.
        looper.idle()
        val answers = mutableListOf<Any?>()
        val vm = TorreRixPacketLuckDrawViewModel()
        vm.getLotteryData { answers.add(it) }
        vm.lottery(null) { answers.add(it) }
        // The server stand-in answers each request with one task on the main thread.
        var requests = 0
        // Runs one task at a time to count each answer separately.
        while (!looper.isIdle) {
            looper.runOneTask()
            requests++
        }
        assertEquals(3, requests) // the draw on offer, the ad report, the draw
        // Every answer is null, so both callbacks see a failed request.
        assertEquals(listOf(null, null), answers)
    }
}
