/*
 * Both accessors return MMKV's default instance; getPreferences ignores its context, so every
 * caller shares one store.
 */
package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store, the default MMKV, under the two names its callers use.
 */
object SpProvider {

    @JvmStatic
    fun mmkv(): MMKV = MMKV.defaultMMKV()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getPreferences(context: Context): MMKV = mmkv()
}
