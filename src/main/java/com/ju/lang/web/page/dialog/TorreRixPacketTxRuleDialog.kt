/*
 * A title-less dialog showing the cash-out rules layout; its confirm button dismisses it.
 */
package com.ju.lang.web.page.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import com.ju.lang.red.packet.R

/**
 * The cash-out rules.
 */
class TorreRixPacketTxRuleDialog(activity: Activity) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.jl_dialog_packet_tx_rule)
        findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
