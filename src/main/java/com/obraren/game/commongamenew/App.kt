/*
 * Initialises MMKV storage, the LingDong SDK and the component database once per process, before
 * any activity is created.
 */
package com.obraren.game.commongamenew

import android.app.Application
import com.ling.dong.LingDongSdk
import com.tencent.mmkv.MMKV
import com.torrerix.component.database.DatabaseProvider

/**
 * Sets up what the SDK stand-ins need before any screen runs.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        LingDongSdk.init(this)
        DatabaseProvider.init(this)
    }
}
