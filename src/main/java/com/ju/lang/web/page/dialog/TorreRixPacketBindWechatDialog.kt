/*
 * A dialog whose bind button starts WeChat sign-in through WechatLogin. When an open id or union
 * id comes back, it stores both in TorreRixPacketDataManager. It then closes and reports the
 * outcome to the caller.
 */
package com.ju.lang.web.page.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import com.ju.lang.red.packet.R
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.relax.game.business.login.WechatLogin
import unnamed.WechatInfo

/**
 * Asks the user to bind WeChat before cashing out. [bindWechat] binds through WeChat sign-in, keeps the
 * bound account and answers whether it is bound; closing the dialog answers nothing.
 */
class TorreRixPacketBindWechatDialog(
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.jl_dialog_packet_bind_wechat)
        findViewById<View>(R.id.tv_bind).setOnClickListener { bindWechat() }
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }

    fun bindWechat() {
        WechatLogin.bind(activity) { openId, unionId ->
            val bound = !openId.isNullOrEmpty() || !unionId.isNullOrEmpty()
            if (bound) {
                TorreRixPacketDataManager.getInstance().setWechatInfo(WechatInfo(openId, unionId))
            }
            // Dismissed before the callback, so anything the callback opens appears with this
            // dialog already gone.
            dismiss()
            callback(bound)
        }
    }
}
