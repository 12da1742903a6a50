package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.ju.lang.web.page.TorreRixPacketActivity
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.ju.lang.web.page.dialog.TorreRixPacketLoadingDialog
import com.relax.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.RequestCallback
import unnamed.RewardAltarData
import unnamed.RewardAltarResponse
import unnamed.StringDecoder

open class TorreRixPacketBaseViewModel : ViewModel() {

    private var loadingDialog: TorreRixPacketLoadingDialog? = null

    private var lastClickTime = 0L

    /**
     * 防抖
     */
    fun canClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime >= 5000) {
            lastClickTime = currentTimeMillis
            return true
        }
        return false
    }

    fun showLoading(activity: Activity) {
        if (loadingDialog != null) {
            return
        }
        loadingDialog = TorreRixPacketLoadingDialog(activity)
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 广告播放完后，跳转
     */
    fun onAdComplete(activity: Activity) {
        activity.startActivity(Intent(activity, TorreRixPacketActivity::class.java))
    }


    /**
     * 上报看视频数据
     */
    fun reportWatchVideo(
        adScene: Int,
        adSource: String? = null,
        adType: Int? = null,
        dupStatus: Boolean? = null,
        ecpm: Int? = null,
        callback: (RewardAltarData?) -> Unit
    ) {
        val jsonObject = JSONObject()
        val parameters = JSONObject().apply {
            put(StringDecoder.decode(""), adScene)
            adSource?.let {
                put(StringDecoder.decode(""), it)
            }

            adType?.let {
                put(StringDecoder.decode(""), it)
            }

            dupStatus?.let {
                put(StringDecoder.decode(""), it)
            }

            ecpm?.let {
                put(StringDecoder.decode(""), it)
            }

            put(StringDecoder.decode(""), 2)
        }
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), parameters)
        RequestNetData.request(jsonObject, object : RequestCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccess = code in 200..299
                var bean: RewardAltarData? = null
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (isSuccess) {
                    if (data.isNotBlank()) {
                        val dataObj = JSON.parseObject(data)
                        val resp = dataObj?.getString(StringDecoder.decode("")) ?: ""
                        if (resp.isNotEmpty()) {
                            bean = Gson().fromJson(resp, RewardAltarResponse::class.java).data()
                            //重置进度条
                            resetLuckDrawProgress(bean)
                        }
                    }
                }
                callback.invoke(bean)
            }
        })
    }


    /**
     * 重置进度条进度
     */
    fun resetLuckDrawProgress(rewardAltarData: RewardAltarData?) {
        TorreRixPacketDataManager.run {
            getInstance().let {
                it.setProgress(if (rewardAltarData != null) rewardAltarData.progress() else it.getProgress())
                it.setTotal(if (rewardAltarData != null) rewardAltarData.total() else it.getTotal())
                it.setCount(if (rewardAltarData != null) rewardAltarData.count() else it.getCount())
            }
        }
    }
}
