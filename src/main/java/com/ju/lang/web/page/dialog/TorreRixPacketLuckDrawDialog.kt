/*
 * Builds the draw dialog around TorreRixPacketLuckDrawViewModel. On open it asks for the draw's
 * title and loads a feed ad into the container. A draw tap must pass the view model's click check,
 * then plays the reward ad, then calls lottery with the ad result. The win reaches the caller only
 * after the dialog is dismissed.
 */
package com.ju.lang.web.page.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ju.lang.red.packet.R
import com.ju.lang.web.page.viewmodel.TorreRixPacketLuckDrawViewModel
import unnamed.LuckResultData

/**
 * The lucky draw: shows the draw on offer and a feed ad; a draw follows a reward ad and hands its win
 * to [callback]; closing plays the interstitial.
 */
class TorreRixPacketLuckDrawDialog(
    private val activity: Activity,
    private val callback: (LuckResultData?) -> Unit
) : Dialog(activity) {

    /**
     * Made directly, not through a ViewModelProvider, so each dialog has its own instance.
     */
    private val viewModel = TorreRixPacketLuckDrawViewModel()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.jl_dialog_packet_luck_draw)
        val tvTitle = findViewById<TextView>(R.id.tv_luck_title)
        // A null answer or a null title leaves the layout's own title text.
        viewModel.getLotteryData { data -> data?.title()?.let { tvTitle.text = it } }
        viewModel.showFeedAd(activity, findViewById<ViewGroup>(R.id.fl_ad_container))
        findViewById<View>(R.id.tv_luck_draw).setOnClickListener { draw() }
        findViewById<View>(R.id.tv_close).setOnClickListener {
            viewModel.playCloseLuckAd(activity)
            dismiss()
        }
    }

    private fun draw() {
        // When the view model refuses the click, nothing happens and no ad is played.
        if (!viewModel.canClick()) return
        viewModel.playLuckCompAd(activity) { adResultData, isShowAd ->
            // An ad that was shown but failed draws nothing; with no ad to show the draw goes ahead.
            if (adResultData == null && isShowAd) return@playLuckCompAd
            // The ad result goes to lottery as is, which is null when no ad was shown.
            viewModel.lottery(adResultData) { result ->
                dismiss()
                callback(result)
            }
        }
    }
}
