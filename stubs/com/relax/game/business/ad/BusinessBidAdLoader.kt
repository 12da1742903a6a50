// Stand-in for the host app's ad bidding: no ad networks bid here, so the first position of the list wins;
// an empty list gives a position with an empty id (no ad).
package com.relax.game.business.ad

import android.app.Activity
import com.relax.game.business.data.BusinessAdData

object BusinessBidAdLoader {

    suspend fun loadBidAd(adList: List<BusinessAdData>, activity: Activity): BusinessAdData =
        adList.firstOrNull() ?: BusinessAdData(0, "", 0)
}
