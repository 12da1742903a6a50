package unnamed

import com.google.gson.Gson
import com.ling.dong.LingDongSdk
import com.ling.dong.data.LingDongWakePopWindowDataBean
import com.ling.dong.widget.LingDongWidgetModule

/**
 * 集中管理本地键值存储的读写。
 */
object SettingsStore {
    private val preferences
        get() = SpProvider.getPreferences(LingDongSdk.getContext())

    var isShow: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var isNeed: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var count: Int
        get() = preferences.getInt(StringDecoder.decode(""), 1)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var value: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), true)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var mode: Int
        get() = preferences.getInt(StringDecoder.decode(""), 1)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var time: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var isHas: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var position: Int
        get() = preferences.getInt(StringDecoder.decode(""), 0)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var data: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    val timestamp: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveTimestamp() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    var content: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    val contentTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveContentTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    var summary: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    val summaryTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveSummaryTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    val recordTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveRecordTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    var beginTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)
        set(value) {
            preferences.putLong(StringDecoder.decode(""), value)
        }

    var endTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)
        set(value) {
            preferences.putLong(StringDecoder.decode(""), value)
        }

    var timeText: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    // 未保存过时以当前时间为默认值
    val startTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), System.currentTimeMillis())

    fun saveStartTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    var lastTimeText: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    val lastTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveLastTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    val fullScreenTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveFullScreenTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    var name: String
        get() = preferences.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            ?: StringDecoder.decode("")
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var nextTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)
        set(value) {
            preferences.putLong(StringDecoder.decode(""), value)
        }

    var min: Int
        get() = preferences.getInt(StringDecoder.decode(""), 15)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var style: Int
        get() = preferences.getInt(StringDecoder.decode(""), 1)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var index: Int
        get() = preferences.getInt(StringDecoder.decode(""), 1)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var address: String
        get() = preferences.getString(StringDecoder.decode(""), "") ?: ""
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var angle: Int
        get() = preferences.getInt(StringDecoder.decode(""), 180)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var selectedPosition: Int
        get() = preferences.getInt(StringDecoder.decode(""), 0)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var title: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var isEnabled: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var isActive: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    val refreshTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)

    fun saveRefreshTime() {
        preferences.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    var url: String
        get() = preferences.getString(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var styleName: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var selectedStyle: Int
        get() = preferences.getInt(
            StringDecoder.decode(""),
            LingDongWidgetModule.getInstance().getConfig().getStyles().size,
        )
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var isChecked: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var showTime: Long
        get() = preferences.getLong(StringDecoder.decode(""), 0L)
        set(value) {
            preferences.putLong(StringDecoder.decode(""), value)
        }

    val wakeData: LingDongWakePopWindowDataBean?
        get() {
            val json = preferences.getString(StringDecoder.decode(""), "")
            if (json.isNullOrEmpty()) {
                return null
            }
            return Gson().fromJson(json, LingDongWakePopWindowDataBean::class.java)
        }

    fun saveWakeData(data: String) {
        preferences.putString(StringDecoder.decode(""), data)
    }

    var model: Int
        get() = preferences.getInt(StringDecoder.decode(""), 0)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var isSelected: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }

    var textValue: String
        get() = preferences.getString(StringDecoder.decode(""), "")!!
        set(value) {
            preferences.putString(StringDecoder.decode(""), value)
        }

    var rank: Int
        get() = preferences.getInt(StringDecoder.decode(""), 0)
        set(value) {
            preferences.putInt(StringDecoder.decode(""), value)
        }

    var isFullScreen: Boolean
        get() = preferences.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            preferences.putBoolean(StringDecoder.decode(""), value)
        }
}
