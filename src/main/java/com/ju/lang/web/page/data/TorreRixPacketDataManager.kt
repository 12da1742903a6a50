/*
 * Holds the packet page's user state in one process-wide object: callers write it through the
 * setters and read it to render the page. Nothing is saved, so every field starts at zero, false
 * or null and is lost with the process. The task counters have two readers each: getTaskCount
 * reads total and getFinishCount reads progress. Points come from two places: points is set
 * directly, while totalPoints and usedPoints read the task info.
 */
package com.ju.lang.web.page.data

import unnamed.AdRewardConfig
import unnamed.LuckConfig
import unnamed.WechatInfo
import java.util.Locale

/**
 * What the packet page knows of the user for the life of the process: configuration, lucky-draw
 * progress, cash-out list, points, coins and the bound WeChat account. Amounts are in fen.
 */
object TorreRixPacketDataManager {

    /**
     * Lucky-draw tasks done; getFinishCount returns this same value.
     */
    private var progress = 0
    /**
     * Lucky-draw tasks in all; getTaskCount returns this same value.
     */
    private var total = 0
    private var count = 0
    private var luckConfig: LuckConfig? = null
    private var taskInfo: LuckConfig.TaskInfo? = null
    private var adRewardConfig: AdRewardConfig? = null
    private var wechatInfo: WechatInfo? = null
    private var points = 0
    private var coins = 0
    private var loading = false

    /**
     * Returns the object itself, so getInstance() and the object name reach the same state.
     */
    fun getInstance() = this

    fun getProgress() = progress

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun getTotal() = total

    fun setTotal(total: Int) {
        this.total = total
    }

    fun getCount() = count

    fun setCount(count: Int) {
        this.count = count
    }

    /** Tasks of the lucky draw in all. */
    fun getTaskCount() = total

    /** Tasks of the lucky draw done. */
    fun getFinishCount() = progress

    fun luckConfig() = luckConfig

    fun setLuckConfig(luckConfig: LuckConfig?) {
        this.luckConfig = luckConfig
    }

    fun setTaskInfo(taskInfo: LuckConfig.TaskInfo?) {
        this.taskInfo = taskInfo
    }

    /**
     * Zero until setTaskInfo has given a task info, and zero again after it is cleared with null;
     * the same holds for usedPoints.
     */
    fun totalPoints() = taskInfo?.totalPoints() ?: 0

    fun usedPoints() = taskInfo?.usedPoints() ?: 0

    /**
     * The ad reward config serves as the cash-out data; it is null until setAdRewardConfig is
     * called, and that setter takes no null.
     */
    fun getCashData() = adRewardConfig

    fun setAdRewardConfig(adRewardConfig: AdRewardConfig) {
        this.adRewardConfig = adRewardConfig
    }

    fun wechatInfo() = wechatInfo

    fun setWechatInfo(wechatInfo: WechatInfo?) {
        this.wechatInfo = wechatInfo
    }

    fun points() = points

    fun setPoints(points: Int) {
        this.points = points
    }

    fun coins() = coins

    fun setCoins(coins: Int) {
        this.coins = coins
    }

    /** The red-packet balance: the points held. */
    fun getBalance() = points

    /** Fen as yuan with two decimals, e.g. 1234 → "12.34". */
    fun formatMoney(money: Int): CharSequence = String.format(Locale.US, "%.2f", money / 100.0)

    /**
     * A flag that callers set around their requests; nothing in this object reads it besides this
     * getter.
     */
    fun isLoading() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
