/*
 * Checks that app start registers four ad sources with the registry under their hidden names, each
 * with its adapter class, loader class, version code and version name. The first test starts the
 * manifest's initialization provider, confirms each initializer ran eagerly, and compares every
 * registry entry field by field. The second calls createSource directly and checks that the
 * registry then holds a new descriptor for that name. Both tests read the process-wide
 * AdSourceRegistry.
 */
package com.talratra.guang.adsource

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.talratra.guang.adsource.baidusource.BaiduSourceInitializer
import com.talratra.guang.adsource.csjsource.CsjSourceInitializer
import com.talratra.guang.adsource.gdtsource.GdtSourceInitializer
import com.talratra.guang.adsource.kuaishousource.KuaishouSourceInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AdSourceRegistry
import unnamed.BaiduAdapter
import unnamed.BaiduLoader
import unnamed.CsjAdapter
import unnamed.CsjLoader
import unnamed.GdtAdapter
import unnamed.GdtLoader
import unnamed.KuaishouAdapter
import unnamed.KuaishouLoader

@RunWith(RobolectricTestRunner::class)
class AdSourceRegistrationTest {

    // The source names and version names are hidden strings, kept as the initializers spell them.
    @Test
    fun appStartRegistersTheFourSourcesByName() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric 4.18 creates the Application but no manifest provider: start the manifest's
        // InitializationProvider as the app's start does; it reads the four initializers from the manifest.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // Each row holds the initializer, its registered name, then adapter, loader, version code
        // and version name in registry order.
        val expected = listOf(
            Triple(BaiduSourceInitializer::class.java, "JQ8OJQQ=", listOf(BaiduAdapter::class.java, BaiduLoader::class.java, 30902, "dEBeb0FcSA==")),
            Triple(CsjSourceInitializer::class.java, "BD0t", listOf(CsjAdapter::class.java, CsjLoader::class.java, 30921, "dEBeb0NcSw==")),
            Triple(GdtSourceInitializer::class.java, "ACoz", listOf(GdtAdapter::class.java, GdtLoader::class.java, 30921, "dEBeb0NcSw==")),
            Triple(KuaishouSourceInitializer::class.java, "DBsGKCIaFQY=", listOf(KuaishouAdapter::class.java, KuaishouLoader::class.java, 30925, "dEBeb0NcTw==")),
        )
        for ((initializer, name, fields) in expected) {
            // discovered in the manifest and run
            assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(initializer))
            val info = AdSourceRegistry.get(name)
            // List equality compares each field with equals, so classes, numbers and strings must
            // all match.
            assertEquals(fields, listOf(info.adapterClass, info.loaderClass, info.versionCode, info.versionName))
        }
    }

    @Test
    fun createSourceAgainRegistersANewDescriptor() {
        // Taken before createSource, so the identity check below shows that registering again
        // replaces the entry.
        val before = AdSourceRegistry.get("BD0t")
        assertEquals(true, CsjSourceInitializer().createSource(RuntimeEnvironment.getApplication()))
        val after = AdSourceRegistry.get("BD0t")
        // An identity check: an equal but new descriptor passes.
        assertNotSame(before, after)
        assertEquals(CsjLoader::class.java, after.loaderClass)
    }
}
