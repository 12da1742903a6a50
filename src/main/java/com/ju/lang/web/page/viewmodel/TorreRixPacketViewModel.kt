package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.widget.Toast

import com.google.gson.Gson
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.ju.lang.web.page.dialog.TorreRixPacketBindWechatDialog
import com.ju.lang.web.page.dialog.TorreRixPacketTxResultDialog
import com.relax.game.business.ad.BusinessAdLoader
import com.relax.game.business.ad.BusinessBidAdLoader
import com.relax.game.data.net.RequestNetData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AdCallback
import unnamed.AdRewardConfig
import unnamed.AppConfig
import unnamed.LuckConfig
import unnamed.LuckResultData
import unnamed.ResponseCallback
import unnamed.RewardData
import unnamed.RewardResult
import unnamed.StringDecoder.decode
import unnamed.Tracker

class TorreRixPacketViewModel:TorreRixPacketBaseViewModel() {

    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    private fun bindWechat(activity: Activity, callback:(isSuccess:Boolean)->Unit){
        val wechatInfo =  TorreRixPacketDataManager.getInstance().wechatInfo()
        if (!wechatInfo?.openId().isNullOrEmpty() || !wechatInfo?.unionId().isNullOrEmpty()){
            callback.invoke(true)
        }else{
            TorreRixPacketBindWechatDialog(activity){
                if (!it) Toast.makeText(activity, decode(""), Toast.LENGTH_LONG).show()
                callback.invoke(it)
            }.apply {
                if (AppConfig.wallet.balance().toInt() < 200) show()
                else bindWechat()
            }
        }
    }

    private fun checkBindWechat(activity: Activity, point:Int, cashOutId:Long?){
        val wechatInfo =  TorreRixPacketDataManager.getInstance().wechatInfo()

        if (!wechatInfo?.openId().isNullOrEmpty() || !wechatInfo?.unionId().isNullOrEmpty()){
            showLuckCashRewardDialog(activity,point,cashOutId)
        }else{
            Tracker.report(decode(""))
            TorreRixPacketBindWechatDialog(activity){
                if (it) {
                    Tracker.report(decode(""))
                    showLuckCashRewardDialog(activity,point,cashOutId)
                }
                else Toast.makeText(activity, decode(""), Toast.LENGTH_LONG).show()
            }.apply {
                if (AppConfig.wallet.balance().toInt() < 200) show()
                else bindWechat()
            }
        }
    }

    private fun showLuckCashRewardDialog(activity: Activity,point:Int,cashOutId:Long?){
        Tracker.track(decode(""), decode(""), point)
        val points = TorreRixPacketDataManager.getInstance().totalPoints() - TorreRixPacketDataManager.getInstance().usedPoints()
        TorreRixPacketTxResultDialog(activity, point,points, cashOutId).show()
    }

    fun cashItemTx(activity: Activity, id:Long, rule:String){
        if (rule.isNotEmpty()) {
            Toast.makeText(activity, rule, Toast.LENGTH_LONG).show()
            return
        }
        bindWechat(activity){
            if (it){
                val json = JSONObject().apply {
                    put(decode(""), JSONObject().apply {
                        put(decode(""), id)
                    })
                    put(decode(""), decode(""))
                }

                RequestNetData.request(json,object :ResponseCallback{
                    override fun callback(jsonObject: JSONObject) {
                        val code = jsonObject.optInt(decode(""))
                        val isDataOk = code in 200..299
                        val data = jsonObject.optString(decode(""), "")
                        if (isDataOk && data.isNotBlank()){
                            val dataJson = com.alibaba.fastjson.JSON.parseObject(data)
                            val status = dataJson?.getIntValue(decode(""))?:-1
                            val msg = dataJson?.getString(decode(""))?:decode("")
                            if (status==0){
                                Toast.makeText(activity, decode(""), Toast.LENGTH_LONG).show()
                            }else{
                                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                            }

                        }
                    }
                })
            }
        }
    }

    fun getCashList(callback:()->Unit){
        val json = JSONObject().apply {
            put(decode(""),decode(""))
        }
        RequestNetData.request(json,object :ResponseCallback{
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(decode(""))
                val isDataOk = code in 200..299
                val data = jsonObject.optString(decode(""), "")
                if (isDataOk && data.isNotBlank()){
                    val dataJson = com.alibaba.fastjson.JSON.parseObject(data)
                    val dataStr = dataJson?.getString(decode("")) ?: ""
                    if (dataStr.isNotEmpty() ){
                        TorreRixPacketDataManager.getInstance().setAdRewardConfig(Gson().fromJson(dataStr,AdRewardConfig::class.java))
                    }
                }
                callback.invoke()
            }
        })

    }

    fun getInitData(callback: () -> Unit){
        if (TorreRixPacketDataManager.getInstance().isLoading()) return
        TorreRixPacketDataManager.getInstance().setLoading(true)
        val json = JSONObject().apply {
            put(decode(""),decode(""))
        }

        RequestNetData.request(json,object :ResponseCallback{
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(decode(""))
                val isDataOk = code in 200..299
                val data = jsonObject.optString(decode(""), "")
                if (isDataOk && data.isNotBlank()){
                    val dataJson = com.alibaba.fastjson.JSON.parseObject(data)
                    val dataStr = dataJson?.getString(decode("")) ?: ""
                    if (dataStr.isNotEmpty() ){
                        val luckConfig = Gson().fromJson(dataStr,LuckConfig::class.java)
                        TorreRixPacketDataManager.getInstance().setLuckConfig(luckConfig)
                        TorreRixPacketDataManager.getInstance().setTaskInfo(luckConfig?.taskInfo())

                        resetLuckDrawProgress(luckConfig?.luckDrawProgress())
                    }
                    callback.invoke()
                }else{
                    TorreRixPacketDataManager.getInstance().setLoading(false)
                }
            }
        })
    }

    fun getRewards(addType:Int,adSource:String? = null,adType:Int?=null,ecpm:Int? = null, type:Int? = null, callback:(RewardData?)->Unit){
        val json = JSONObject().apply {
            put(decode(""),decode(""))
            put(decode(""), JSONObject().apply {
                put(decode(""), addType)
                put(decode(""), type ?: 0)
                adSource?.let {
                    put(decode(""), adSource)
                }
                adType?.let {
                    put(decode(""), adType)
                }
                ecpm?.let {
                    put(decode(""), ecpm)
                }
            })
        }

        RequestNetData.request(json,object :ResponseCallback{
            override fun callback(jsonObject: JSONObject) {
                var result:RewardData? = null
                val code = jsonObject.optInt(decode(""))
                val isDataOk = code in 200..299
                val data = jsonObject.optString(decode(""), "")
                if (isDataOk && data.isNotBlank()){
                    val dataJson = com.alibaba.fastjson.JSON.parseObject(data)
                    val dataStr = dataJson?.getString(decode("")) ?: ""
                    if (dataStr.isNotEmpty() ){
                        val rewardData = Gson().fromJson(dataStr, RewardData::class.java)
                        result = rewardData
                        TorreRixPacketDataManager.getInstance().apply {
                            setPoints(rewardData.detail()?.amount()?: points())
                            setCoins(rewardData.detail()?.coins()?: coins())
                        }
                    }
                }
                callback.invoke(result)
            }
        })
    }

    fun handlerLuckResult(activity: Activity,luckResultData:LuckResultData?){
        luckResultData?.let {
            if (it.type()==2){
                Tracker.track(decode(""), decode(""), it.points())
                TorreRixPacketDataManager.getInstance().apply {
                    setPoints(points()+it.points())
                }
            }else{//红包
                checkBindWechat(activity,it.points(),it.cashOutId())
            }
        }
    }

    fun playQuickCompAd(activity: Activity,luckDraw:Boolean,callback: (RewardResult?) -> Unit){
        showLoading(activity)
        viewModelScope.launch {
            val config = TorreRixPacketDataManager.getInstance().luckConfig()
            val adList = config?.adList()
            val businessAdData = adList?.let { BusinessBidAdLoader.loadBidAd(it,activity) }
            if (businessAdData != null && businessAdData.positionId != decode("")) {
                BusinessAdLoader.showAd(activity,businessAdData,object :AdCallback(){
                    override fun onAdClosed() {
                        super.onAdClosed()
                        dismissLoading()
                    }

                    override fun onAdShow(ecpm: Int?) {
                        super.onAdShow(ecpm)
                        dismissLoading()
                        if (luckDraw) {
                            Tracker.report(decode(""))
                        }
                    }

                    override fun onReward() {
                        onAdComplete(activity)
                        callback.invoke(
                            if (isFailed()) null else
                                RewardResult(adSource(),adType(),ecpm(),adPositionId())
                        )
                    }
                })
            } else {
                dismissLoading()
                callback.invoke(null)
            }
        }
    }
}
