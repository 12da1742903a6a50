/*
 * Fills the result dialog from its constructor arguments. point and points are fen, shown as yuan
 * through formatMoney. cashOutId, when given, is shown as the order line.
 */
package com.ju.lang.web.page.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.ju.lang.red.packet.R
import com.ju.lang.web.page.data.TorreRixPacketDataManager

/**
 * The cash a lucky draw paid out, the points left and the cash-out order.
 */
class TorreRixPacketTxResultDialog(activity: Activity, point: Int, points: Int, cashOutId: Long?) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.jl_dialog_packet_tx_result)
        val dataManager = TorreRixPacketDataManager.getInstance()
        // Both amounts are fen, so a point of 500 reads as 5.00 in the string.
        findViewById<TextView>(R.id.tv_result_money).text =
            activity.getString(R.string.jl_packet_tx_result_money, dataManager.formatMoney(point))
        findViewById<TextView>(R.id.tv_result_points).text =
            activity.getString(R.string.jl_packet_tx_result_points, dataManager.formatMoney(points))
        findViewById<TextView>(R.id.tv_result_order).apply {
            // With no cash-out order, the line is taken out of the layout rather than left blank.
            if (cashOutId == null) visibility = View.GONE
            else text = activity.getString(R.string.jl_packet_tx_result_order, cashOutId)
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
