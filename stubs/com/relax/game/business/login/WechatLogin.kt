// Stand-in for the host app's WeChat sign-in and account binding. No WeChat app or server is here: every
// binding is answered asynchronously on the main thread as "not bound" (no openId, no unionId).
package com.relax.game.business.login

import android.app.Activity
import android.os.Handler
import android.os.Looper

object WechatLogin {

    fun bind(activity: Activity, callback: (openId: String?, unionId: String?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(null, null) }
    }
}
