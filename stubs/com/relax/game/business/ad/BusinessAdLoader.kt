// Stand-in for the host app's ad service. No ad network runs here: an ad "plays" at once on the caller's
// (main) thread — show, reward, close — unpaid (price 0); a feed ad is a plain grey placeholder view.
package com.relax.game.business.ad

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.relax.game.business.data.BusinessAdData
import unnamed.AdListener

object BusinessAdLoader {

    private const val SOURCE = "stand-in"

    fun showAd(activity: Activity, adData: BusinessAdData, listener: AdListener) {
        listener.setAdInfo(SOURCE, adData.adType, false, 0, adData.positionId)
        listener.onAdShow()
        listener.onReward()
        listener.onAdClosed()
    }

    fun loadFeedAd(activity: Activity, container: ViewGroup, positionId: String) {
        val placeholder = View(activity)
        placeholder.setBackgroundColor(Color.LTGRAY)
        val height = (60 * activity.resources.displayMetrics.density).toInt()
        container.removeAllViews()
        container.addView(placeholder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }
}
