// Stand-in for the host app's business server client (RequestNetData). No server runs here: every request
// is answered asynchronously on the main thread with an empty JSON answer, which carries no success code.
package com.relax.game.data.net

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import unnamed.RequestCallback

object RequestNetData {

    @JvmStatic
    fun request(request: JSONObject, callback: RequestCallback) {
        Handler(Looper.getMainLooper()).post { callback.callback(JSONObject()) }
    }
}
