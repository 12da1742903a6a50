package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.ju.lang.ad.constants.TorreRixAdType
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.relax.game.business.ad.BusinessAdLoader
import com.relax.game.business.ad.BusinessBidAdLoader
import com.relax.game.business.data.BusinessAdData
import com.relax.game.data.net.RequestNetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdListener
import unnamed.AdResultData
import unnamed.LotteryData
import unnamed.LotteryResultData
import unnamed.RequestCallback
import unnamed.StringDecoder
import unnamed.ToastUtils

class TorreRixPacketLuckDrawViewModel : TorreRixPacketBaseViewModel() {

    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    fun getLotteryData(callback: (LotteryData?) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        RequestNetData.request(jsonObject, object : RequestCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccess = code in 200..299
                var bean: LotteryData? = null
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (isSuccess) {
                    if (data.isNotBlank()) {
                        val dataObj = JSON.parseObject(data)
                        var resp = dataObj?.getString(StringDecoder.decode(""))
                        if (resp == null) resp = ""
                        bean = Gson().fromJson(resp, LotteryData::class.java)
                    }
                }
                callback.invoke(bean)
            }
        })
    }

    /**
     * 尝试抽奖
     */
    fun lottery(adResultData: AdResultData?, callback: (LotteryResultData?) -> Unit) {
        reportWatchVideo(
            adScene = 2,
            adSource = adResultData?.adSource(),
            adType = adResultData?.adType(),
            dupStatus = adResultData?.dupStatus(),
            ecpm = adResultData?.ecpm(),
        ) {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            val parameters = JSONObject()
            if (adResultData?.adSource()?.isNotEmpty() == true)
                parameters.put(StringDecoder.decode(""), adResultData.adSource())
            adResultData?.adType()?.let {
                parameters.put(StringDecoder.decode(""), it)
            }
            parameters.put(StringDecoder.decode(""), adResultData?.ecpm() ?: 0)
            parameters.put(StringDecoder.decode(""), 1)
            jsonObject.put(StringDecoder.decode(""), parameters)
            RequestNetData.request(jsonObject, object : RequestCallback {
                override fun callback(jsonObject: JSONObject) {
                    val code = jsonObject.optInt(StringDecoder.decode(""))
                    val isSuccess = code in 200..299
                    var bean: LotteryResultData? = null
                    val data = jsonObject.optString(StringDecoder.decode(""), "")
                    if (isSuccess) {
                        if (data.isNotBlank()) {
                            val dataObj = JSON.parseObject(data)
                            var resp = dataObj?.getString(StringDecoder.decode(""))
                            if (resp == null) resp = ""
                            bean = Gson().fromJson(resp, LotteryResultData::class.java)
                            //重置进度条
                            bean?.let { resetLuckDrawProgress(it.altarData()) }
                        }
                    }
                    callback.invoke(bean)
                }
            })
        }
    }

    /**
     * 播放互动插屏
     */
    fun playCloseLuckAd(activity: Activity) {
        BusinessAdLoader.showAd(
            activity, BusinessAdData(
                TorreRixAdType.INTERACTION.type, StringDecoder.decode(""), 1
            ), PlayCloseAdListener()
        )
    }

    /**
     * 播放刮奖广告
     */
    fun playLuckCompAd(activity: Activity, callback: (AdResultData?, isShowAd: Boolean) -> Unit) {
        showLoading(activity)
        viewModelScope.launch {
            val bean =
                TorreRixPacketDataManager.getInstance().luckConfig()
            val adList = bean?.adList()
            val businessAdData =
                adList?.let { BusinessBidAdLoader.loadBidAd(it, activity) }
            if (businessAdData != null && businessAdData.positionId != StringDecoder.decode("")) {
                BusinessAdLoader.showAd(
                    activity,
                    businessAdData,
                    object : AdListener() {
                        override fun onAdShow() {
                            super.onAdShow()
                            dismissLoading()
                        }

                        override fun onAdFailed(ecpm: Int?) {
                            super.onAdFailed(ecpm)
                            dismissLoading()
                            ToastUtils.show(StringDecoder.decode(""))
                        }

                        /**
                         * 可以跳转
                         */
                        override fun onAdClosed() {
                            onAdComplete(activity)
                            if (isFailed()) {
                                callback.invoke(null, true)
                            } else {
                                val bean = AdResultData(
                                    adSource(), adType(), dupStatus(), ecpm()
                                )
                                callback.invoke(bean, true)
                            }
                        }
                    })
            } else {
                dismissLoading()
                callback.invoke(null, false)
            }
        }
    }

    fun showFeedAd(activity: Activity, adContainer: ViewGroup) {
        BusinessAdLoader.loadFeedAd(
            activity, adContainer, StringDecoder.decode("")
        )
    }
}
