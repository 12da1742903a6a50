/*
 * Drives a red-packet screen: it binds views from the layout, shows the reward amount, balance,
 * task progress and three cash-out slots, and sends clicks to the view model, ads and dialogs.
 * onViewCreated calls initView, which binds views, starts looping pulse and finger animations,
 * records the coin-flight points after layout, then loads data. showInitData fetches rewards and
 * the cash list, and their callbacks refresh the views. The balance, task counts and cash data are
 * read from TorreRixPacketDataManager's instance after each view-model callback. The selected slot
 * index and the button labels set here decide what a later click does.
 */
package com.ju.lang.web.page.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.ju.lang.ad.constants.TorreRixAdType
import com.ju.lang.red.packet.R
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.ju.lang.web.page.dialog.TorreRixPacketLuckDrawDialog
import com.ju.lang.web.page.dialog.TorreRixPacketTxRuleDialog
import com.ju.lang.web.page.view.TorreRixPacketLuckDrawProgress
import com.ju.lang.web.page.viewmodel.TorreRixPacketViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdResultData
import unnamed.DensityUtil
import unnamed.PacketTracker
import unnamed.RewardResult
import unnamed.StringDecoder

class TorreRixPacketFragment : Fragment(R.layout.jl_fragment_packet), View.OnClickListener {

    /**
     * Created with each fragment instance; every request and ad below goes through it and reports
     * back by callback, after which the views are refreshed.
     */
    private val viewModel: TorreRixPacketViewModel = TorreRixPacketViewModel()

    private lateinit var pbProgressBar: TorreRixPacketLuckDrawProgress
    private lateinit var tvTaskProgress: AppCompatTextView
    private lateinit var tvMakeTask: AppCompatTextView
    private lateinit var tvTaskDesc: AppCompatTextView
    private lateinit var tvMyMoney: AppCompatTextView
    internal lateinit var tvTxBtn: AppCompatTextView
    private lateinit var tvTxPosThree: AppCompatTextView
    private lateinit var tvTxPosTwo: AppCompatTextView
    private lateinit var tvTxPosOne: AppCompatTextView
    private lateinit var llTxPosThree: LinearLayoutCompat
    private lateinit var llTxPosTwo: LinearLayoutCompat
    private lateinit var llTxPosOne: LinearLayoutCompat
    private lateinit var tvMoney: AppCompatTextView
    private lateinit var ivFinger: AppCompatImageView
    /**
     * Looping pulse animators for the cash-out and task buttons; created in initView and paused or
     * resumed by onPause and onResume.
     */
    private lateinit var txBtnBreathAnim: AnimatorSet
    private lateinit var taskMakeBreathAnim: AnimatorSet

    //提现口子
    private var selectCashPosition = 0

    //金币飞行动画
    private val redPacketFlyViews: MutableList<AppCompatImageView> = mutableListOf()
    /**
     * Start and end of the coin flight: the root view's horizontal centre at the cash-out button's
     * y, and the balance title's position. Both are assigned in a post after layout, so the fly
     * animation needs that post to have run.
     */
    private lateinit var startPoint: PointF
    private lateinit var endPoint: PointF
    internal lateinit var fingerAni: ValueAnimator
    internal lateinit var tvMyMoneyTitle: AppCompatTextView
    /**
     * Extra rule text for the selected cash item; selectCashItem rebuilds it and the cash-out
     * click passes it to cashItemTx.
     */
    private var txRuleText = ""
    /**
     * Set by the host through setExitCallback; the back button invokes it only when it is set.
     */
    private var exitCallback: (() -> Unit)? = null

    /**
     * Scales the view between 1 and 0.8 on both axes over 800 ms, reversing forever so that it
     * pulses; the set is started here and returned so the lifecycle hooks can pause and resume it.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun breathAnim(view: View): AnimatorSet {
        val scaleXAni = ObjectAnimator.ofFloat(view, StringDecoder.decode("NA0GLRQq"), 1f, 0.8f)
        val scaleYAni = ObjectAnimator.ofFloat(view, StringDecoder.decode("NA0GLRQr"), 1f, 0.8f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAni, scaleYAni)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = 800
        // Repeat settings go on the child animators, because an AnimatorSet has no repeat count of
        // its own.
        scaleXAni.repeatMode = ValueAnimator.REVERSE
        scaleYAni.repeatMode = ValueAnimator.REVERSE
        scaleXAni.repeatCount = ValueAnimator.INFINITE
        scaleYAni.repeatCount = ValueAnimator.INFINITE
        animatorSet.start()
        return animatorSet
    }

    /**
     * Handles the ad result of the cash-out button: a null result, or one typed ERROR, makes no
     * reward request.
     */
    private fun getTxRewards(adResultData: AdResultData?) {
        adResultData ?: return
        if (TorreRixAdType.ERROR.type == adResultData.adType()) {
            return
        }
        // On success it logs the amount (0 when the detail is missing), plays the coin flight
        // through showPacketMoney(null) and re-runs selectCashItem, because a new balance can
        // change the button label.
        viewModel.getRewards(2, adResultData.adSource(), adResultData.adType(), adResultData.ecpm(), 2) {
            PacketTracker.trackAdReward(StringDecoder.decode("oNTFpP33"), it?.detail()?.amount() ?: 0, StringDecoder.decode("otHMqPHtksbig8uA19/F083f"), adResultData.ecpm(), true)
            showPacketMoney(null)
            selectCashItem()
        }
    }

    private fun initData() {
        viewModel.getInitData {
            showInitData()
        }
    }

    /**
     * Binds every view and listener, so it must run before any display method touches the lateinit
     * views; it ends by loading data.
     */
    private fun initView() {
        view?.apply {
            // The five views are added in this order, so indices 0 to 4 in playRedPacketFlyAnim
            // map to iv_reward_fly1 through iv_reward_fly5.
            redPacketFlyViews.add(findViewById(R.id.iv_reward_fly1))
            redPacketFlyViews.add(findViewById(R.id.iv_reward_fly2))
            redPacketFlyViews.add(findViewById(R.id.iv_reward_fly3))
            redPacketFlyViews.add(findViewById(R.id.iv_reward_fly4))
            redPacketFlyViews.add(findViewById(R.id.iv_reward_fly5))

            findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener(this@TorreRixPacketFragment)
            findViewById<AppCompatTextView>(R.id.tv_packet).text = StringDecoder.decode("oezPp+XEn/vIjuGx1sL50f3Mgs30")
            tvMoney = findViewById(R.id.tv_money)
            findViewById<AppCompatTextView>(R.id.tv_money_desc).text = StringDecoder.decode("otnVqczen/bdgu2X1PLk2fvigs7eleHHnuT8173qtLj3")
            tvMyMoneyTitle = findViewById(R.id.tv_my_money_title)
            tvMyMoneyTitle.text = StringDecoder.decode("otP0pPj/ns7hg/us")
            tvMyMoney = findViewById(R.id.tv_my_money)
            findViewById<AppCompatTextView>(R.id.tv_tx_rule).apply {
                setOnClickListener(this@TorreRixPacketFragment)
                text = StringDecoder.decode("oeH3pv/CktT8j9Go")
            }
            findViewById<AppCompatTextView>(R.id.tv_tx_title).text = StringDecoder.decode("ru7up/rbnPzojdeB2/3C3+Xz")
            llTxPosOne = findViewById(R.id.ll_tx_pos_one)
            llTxPosOne.setOnClickListener(this@TorreRixPacketFragment)
            tvTxPosOne = findViewById(R.id.tv_tx_pos_one)
            llTxPosTwo = findViewById(R.id.ll_tx_pos_two)
            llTxPosTwo.setOnClickListener(this@TorreRixPacketFragment)
            tvTxPosTwo = findViewById(R.id.tv_tx_pos_two)
            llTxPosThree = findViewById(R.id.ll_tx_pos_three)
            llTxPosThree.setOnClickListener(this@TorreRixPacketFragment)
            tvTxPosThree = findViewById(R.id.tv_tx_pos_three)
            tvTxBtn = findViewById(R.id.tv_tx_btn)
            tvTxBtn.setOnClickListener(this@TorreRixPacketFragment)
            tvTaskDesc = findViewById(R.id.tv_task_desc)
            tvMakeTask = findViewById(R.id.tv_make_task)
            tvMakeTask.setOnClickListener(this@TorreRixPacketFragment)
            pbProgressBar = findViewById(R.id.pb_progress)
            tvTaskProgress = findViewById(R.id.tv_task_progress)
            ivFinger = findViewById(R.id.iv_finger)

            // Both pulse animators start at once; onPause and onResume later read these fields.
            txBtnBreathAnim = breathAnim(tvTxBtn)
            taskMakeBreathAnim = breathAnim(tvMakeTask)

            playFingerAnim()
            // Positions are read in a post so that they reflect laid-out values rather than the
            // zeros a view has before layout.
            tvTxBtn.post {
                startPoint = PointF(width / 2.0f, tvTxBtn.y)
                endPoint = PointF(tvMyMoneyTitle.x, tvMyMoneyTitle.y)

            }
        }
        initData()

    }

    private fun playFingerAnim() {
        // Runs from 15 dp, in pixels, down to 0 and back every 350 ms. Each value goes to both
        // translations, so the finger moves along a diagonal: at the 15 dp value it sits 15 dp
        // right of and below its resting spot.
        fingerAni = ValueAnimator.ofInt(DensityUtil.dip2px(requireContext(), 15), 0)
        fingerAni.duration = 350
        fingerAni.repeatMode = ValueAnimator.REVERSE
        fingerAni.repeatCount = ValueAnimator.INFINITE
        fingerAni.interpolator = LinearInterpolator()
        fingerAni.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            ivFinger.translationX = progress.toFloat()
            ivFinger.translationY = progress.toFloat()
        }
        fingerAni.start()
    }

    /**
     * Staggers five coins by 60 ms each. Every flight lasts 300 ms, so the last one ends at 240 +
     * 300 = 540 ms, which is the delay showPacketMoney waits before rewriting the balance.
     */
    private fun playRedPacketFlyAnim() {
        playSingleRedPacketAnim(0, 0)
        playSingleRedPacketAnim(1, 60)
        playSingleRedPacketAnim(2, 120)
        playSingleRedPacketAnim(3, 180)
        playSingleRedPacketAnim(4, 240)
    }

    private fun playSingleRedPacketAnim(position: Int, startDelay: Long) {
        // Interpolates from startPoint to endPoint with PointEvaluator, so both lateinit points
        // must already be set.
        val valueAnimator = ValueAnimator.ofObject(PointEvaluator, startPoint, endPoint)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animation ->

            val point = animation.animatedValue as PointF
            val percent = animation.animatedFraction
            val view = redPacketFlyViews[position]
            view.x = point.x
            view.y = point.y
            // Scale shrinks linearly from 1.5 at the start to 1.0 at the end; for example,
            // fraction 0.5 gives 1.25.
            view.scaleX = (-0.5f * percent) + 1.5f
            view.scaleY = (-0.5f * percent) + 1.5f
            // Alpha fades in over the first tenth of the flight (fraction 0.05 gives 0.5), stays
            // at 1, and drops to 0 on the final frame, hiding the coin where it lands.
            view.alpha = when {
                percent < 0.1f -> {
                    10.0f * percent
                }
                percent >= 1.0f -> {
                    0f
                }
                else -> {
                    1f
                }
            }
        }
        valueAnimator.duration = 300
        valueAnimator.startDelay = startDelay
        valueAnimator.start()
    }

    /**
     * 提现列表选择item
     */
    internal fun selectCashItem() {
        // Cleared first so a previous item's rule text never carries over; the early returns below
        // leave it empty.
        txRuleText = ""
        val dataManager = TorreRixPacketDataManager
        val cashData = dataManager.getInstance().getCashData()
        if (cashData?.getCashItems().isNullOrEmpty()) {
            return
        }
        // An index past the list returns before any highlight or label changes. For example,
        // tapping slot 2 when only two items exist does nothing.
        if ((cashData?.getCashItems()?.size ?: 0) <= selectCashPosition) {
            return
        }

        // Exactly one of the three slots gets the selected background and text colour, and the
        // others are reset on every call.
        llTxPosOne.setBackgroundResource(if (selectCashPosition == 0) R.mipmap.jl_packet_tx_pos_bg_select else R.drawable.jl_packet_tx_pos_bg)
        llTxPosTwo.setBackgroundResource(if (selectCashPosition == 1) R.mipmap.jl_packet_tx_pos_bg_select else R.drawable.jl_packet_tx_pos_bg)
        llTxPosThree.setBackgroundResource(if (selectCashPosition == 2) R.mipmap.jl_packet_tx_pos_bg_select else R.drawable.jl_packet_tx_pos_bg)
        tvTxPosOne.setTextColor(Color.parseColor(if (selectCashPosition == 0) StringDecoder.decode("ZCghdTNGQg==") else StringDecoder.decode("ZF1UckJBSQ==")))
        tvTxPosTwo.setTextColor(Color.parseColor(if (selectCashPosition == 1) StringDecoder.decode("ZCghdTNGQg==") else StringDecoder.decode("ZF1UckJBSQ==")))
        tvTxPosThree.setTextColor(Color.parseColor(if (selectCashPosition == 2) StringDecoder.decode("ZCghdTNGQg==") else StringDecoder.decode("ZF1UckJBSQ==")))

        val item = cashData?.getCashItems()?.get(selectCashPosition)
        // The label depends on whether the balance covers the item's required amount. onClick
        // later compares the button text with the first label to choose between cashing out and
        // playing an ad.
        tvTxBtn.text = StringDecoder.decode(if (dataManager.getInstance().getBalance() >= item!!.getNeedMoney()!!) "ouDcp/7inf3I" else "otHMqPHtksbig8uA")
        // The item id is kept in the tag and read back as a Long when cashing out.
        tvTxBtn.tag = item.getId()

        // Only the first condition is checked. When its type matches and the current count is
        // below its value, txRuleText is built around that value.
        val taobao = item.getConditions()
        if (!taobao.isNullOrEmpty()) {
            val value = taobao[0]
            if (value.getType() == StringDecoder.decode("NAsVKBAeNhwfAzd1UwMg") && cashData?.getCurrentCount()!! < value.getValue()!!.toInt()) {
                txRuleText = StringDecoder.decode("oeH3pv/Ck+/4jOKQ2szg3vjwgPrclePIkfPf") + value.getValue() + StringDecoder.decode("osrOrs3+nejWj9C81ODR0NvEgfrQmszAnuXJ1rzKtavmitz3")
            }
        }
    }

    /**
     * Fills titles for at most three items; items past index 2 have no slot and are skipped.
     */
    private fun showCashList() {
        val cashData = TorreRixPacketDataManager.getInstance().getCashData()
        if (cashData?.getCashItems().isNullOrEmpty()) {
            return
        }
        cashData?.getCashItems()?.forEachIndexed { position, item ->
            when (position) {
                0 -> {
                    tvTxPosOne.text = item?.getTitle()
                }
                1 -> {
                    tvTxPosTwo.text = item?.getTitle()
                }
                2 -> {
                    tvTxPosThree.text = item?.getTitle()
                }
            }
        }
        // Re-applies the selection once titles are set, since the rewards callback may already
        // have run selectCashItem before the list existed.
        selectCashItem()
    }

    /**
     * Called after getInitData succeeds. Rewards and the cash list are fetched separately, so
     * their callbacks may finish in either order.
     */
    private fun showInitData() {
        showTxProgress()
        // Passing the result shows the amount without the coin flight, because showPacketMoney
        // animates only for null.
        viewModel.getRewards(1) {
            showPacketMoney(it)
            selectCashItem()
        }
        viewModel.getCashList {
            showCashList()
        }
    }

    /**
     * Returns early when detached, since requireActivity would throw.
     */
    private fun showLuckDrawDialog() {
        if (activity == null) return
        val dialog = TorreRixPacketLuckDrawDialog(requireActivity()) { result ->
            activity?.let {
                viewModel.handlerLuckResult(requireActivity(), result)
                showPacketMoney(null)
                showTxProgress()
                selectCashItem()
            }
        }
        dialog.show()
    }

    /**
     * 显示红包
     */
    internal fun showPacketMoney(data: RewardResult?) {
        // With a detail, the won amount and the balance are written at once; a non-null result
        // without a detail changes nothing.
        data?.detail()?.let {
            PacketTracker.trackReward(StringDecoder.decode("oNTFpP33"), it.amount(), StringDecoder.decode("r9H8pPTXk9LNg8ST1cDx08vrguTnl/DC"))
            val dataManager = TorreRixPacketDataManager
            tvMoney.text = dataManager.getInstance().formatMoney(it.amount())
            tvMyMoney.text = dataManager.getInstance().formatMoney(dataManager.getInstance().getBalance())
        }
        //动画效果
        if (data == null) {
            // Null means a reward was just granted: the coins fly, and the balance text is
            // rewritten after 540 ms, when the last coin lands.
            playRedPacketFlyAnim()
            GlobalScope.launch(Dispatchers.Main) {
                delay(540)
                val dataManager = TorreRixPacketDataManager
                tvMyMoney.text = dataManager.getInstance().formatMoney(dataManager.getInstance().getBalance())
            }
        }
    }

    /**
     * 显示任务提现进度
     */
    private fun showTxProgress() {
        // Reads task totals from the shared data manager. For example, 5 tasks with 3 finished
        // gives remaining 2 and the progress text 3/5.
        val dataManager = TorreRixPacketDataManager
        val computeNumber = dataManager.getInstance().getTaskCount()
        val finishNumber = dataManager.getInstance().getFinishCount()
        val remaining = computeNumber - finishNumber
        tvTaskDesc.text = if (remaining == 0) StringDecoder.decode("otP0pPj/n/zXjNah1fTj") else StringDecoder.decode("oujqpu35") + remaining + StringDecoder.decode("o9bNqdb0k9Hpj9ae1dHY08rdgc7hlfTD")
        pbProgressBar.updateProgress(finishNumber, computeNumber)
        tvTaskProgress.text = "${finishNumber}/${computeNumber}"

        // When all tasks are done the label switches, which makes a tv_make_task click open the
        // luck draw instead of an ad; the event is tracked on every refresh in that state.
        tvMakeTask.text = StringDecoder.decode(if (computeNumber == finishNumber) "ouDcp/7inf3I" else "ouDcpN/+nPvo")
        if (computeNumber == finishNumber) {
            PacketTracker.trackEvent(StringDecoder.decode("odXGqcfBnPnFj/yn1Ofy0vzY"))
        }

    }

    /**
     * 提现视频激励上传
     */
    private fun watchVideoUpload(adResultData: AdResultData?) {
        // Reports a watched video toward task progress; null or ERROR results are skipped, and
        // success refreshes the progress.
        adResultData ?: return
        if (TorreRixAdType.ERROR.type == adResultData.adType()) {
            return
        }
        viewModel.reportWatchVideo(1, adResultData.adSource(), adResultData.adType(), adResultData.dupStatus(), adResultData.ecpm()) {
            showTxProgress()
        }
    }

    override fun onClick(v: View) {
        // Ignores clicks while detached, because the branches call requireActivity.
        if (activity == null) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                // canClick gates the back, rule, cash-out and task actions; slot taps are not
                // gated and only change the selection.
                if (viewModel.canClick()) {
                    PacketTracker.trackClick(StringDecoder.decode("odrcpPvak9LNjduI1/3o3vj6gtrv"))
                    exitCallback?.invoke()
                }
            }
            R.id.tv_tx_rule -> {
                if (viewModel.canClick()) {
                    PacketTracker.trackClick(StringDecoder.decode("oeH3pv/CktT8j9Go1fjq08DV"))
                    TorreRixPacketTxRuleDialog(requireActivity()).show()
                }
            }
            R.id.ll_tx_pos_one -> {
                // Stores the tapped slot and re-runs selectCashItem to update the highlight, label
                // and rule text.
                selectCashPosition = 0
                selectCashItem()
            }
            R.id.ll_tx_pos_two -> {
                selectCashPosition = 1
                selectCashItem()
            }
            R.id.ll_tx_pos_three -> {
                selectCashPosition = 2
                selectCashItem()
            }
            R.id.tv_tx_btn -> {
                if (viewModel.canClick()) {
                    // The current label picks the action: the label set when the balance covers
                    // the item cashes out with the tag's id, and any other label plays an ad.
                    val txContent = tvTxBtn.text
                    if (txContent == StringDecoder.decode("ouDcp/7inf3I")) {
                        PacketTracker.trackClick(StringDecoder.decode("ouDcp/7inf3IjduI1/3o"))
                        viewModel.cashItemTx(requireActivity(), tvTxBtn.tag as Long, txRuleText)
                    } else {
                        // Disabled while the ad plays so repeat taps are ignored. It is re-enabled
                        // in the callback, where the same result both requests the reward and
                        // reports the view.
                        tvTxBtn.isEnabled = false
                        PacketTracker.trackClick(StringDecoder.decode("otHMqPHtksbig8uA1fjq08DV"))
                        viewModel.playQuickCompAd(requireActivity(), false) {
                            tvTxBtn.isEnabled = true
                            getTxRewards(it)
                            watchVideoUpload(it)
                        }
                    }

                }
            }
            R.id.tv_make_task -> {
                if (viewModel.canClick()) {
                    // The label written by showTxProgress decides between a task ad and the luck
                    // draw dialog.
                    if (tvMakeTask.text == StringDecoder.decode("ouDcpN/+nPvo")) {
                        tvMakeTask.isEnabled = false
                        PacketTracker.trackClick(StringDecoder.decode("oeTapNTkn/3Dj/e91PLD0MvnjtPflfjKne3i"))
                        viewModel.playQuickCompAd(requireActivity(), true) {
                            tvMakeTask.isEnabled = true
                            watchVideoUpload(it)
                        }
                    } else {
                        PacketTracker.trackClick(StringDecoder.decode("oeTapNTknfHBj96K1/To0Mj+gM/B"))
                        showLuckDrawDialog()
                    }
                }
            }
        }
    }

    /**
     * Runs initView, which ends by loading data, and then logs a tracker click event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        PacketTracker.trackClick(StringDecoder.decode("odrcpPvak9LNj+ik1d7p"))
    }

    /**
     * The host sets this to hear about back-button taps; without it, the tap does nothing.
     */
    fun setExitCallback(exitCallback: () -> Unit) {
        this.exitCallback = exitCallback
    }

    /**
     * Pauses the three looping animators, which initView creates.
     */
    override fun onPause() {
        super.onPause()
        txBtnBreathAnim.pause()
        taskMakeBreathAnim.pause()
        fingerAni.pause()
    }

    override fun onResume() {
        super.onResume()
        // fingerAni is assigned after both pulse sets in initView, so once it is initialised all
        // three animators exist.
        if (::fingerAni.isInitialized) {
            txBtnBreathAnim.resume()
            taskMakeBreathAnim.resume()
            fingerAni.resume()
        }
    }
}
