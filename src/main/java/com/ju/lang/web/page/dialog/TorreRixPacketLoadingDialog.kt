/*
 * A title-less dialog holding only the loading layout; it has no buttons, so the caller shows and
 * dismisses it.
 */
package com.ju.lang.web.page.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Window
import com.ju.lang.red.packet.R

/**
 * Spinner shown while an ad is being fetched.
 */
class TorreRixPacketLoadingDialog(activity: Activity) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.jl_dialog_packet_loading)
    }
}
