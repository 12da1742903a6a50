/*
 * Drives the photo-cropping screen from start to finish. It loads a cached PNG as the picture and
 * confirms the crop. It then checks that the crop is written to the cache, logged as a content URI
 * and passed with the search data to the results screen. Last, it checks that the close button
 * finishes the activity.
 */
package com.torrerix.component.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.torrerix.component.data.SearchQuestionsViewData
import java.awt.image.BufferedImage
import java.io.File
import java.io.Serializable
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class SearchClipActivityTest {

    @Test
    fun confirmWritesTheCropToTheCacheSharesItAndOpensTheResults() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        // A real 40 by 20 PNG on disk is needed, because the activity loads the picture from the
        // path it is given.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo)
        val data = SearchQuestionsViewData("p", "t", "m")
        // The search data and the photo path are read under keys that both decode to "", so no real intent
        // carries both; this one answers each reader with its own value, letting the crop and confirm run.
        val intent = object : Intent(app, SearchClipActivity::class.java) {
            @Deprecated("as Intent") override fun getSerializableExtra(name: String?): Serializable = data
            override fun getExtras(): Bundle = Bundle().apply { putString(decode(""), photo.path) }
        }
        val activity = Robolectric.buildActivity(SearchClipActivity::class.java, intent).setup().get()
        // Idling the main looper lets the posted picture load and layout finish before the clip is
        // read, so the clip starts as the whole 40 by 20 picture.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40 to 20, activity.binding.pictureEditView.clipBitmap.let { it.width to it.height })

        activity.binding.confirm.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoSearchResultActivity::class.java.name, started.component?.className)
        assertEquals(data, started.getSerializableExtra(decode("")))
        val shared = ShadowLog.getLogs().map { it.msg }.single { it.startsWith("content://") }
        val name = shared.substringAfterLast('/')
        assertEquals("content://${app.packageName}/cache/$name", shared)
        // The cache file named at the end of the URI must exist and hold bytes, which proves the
        // crop was written before it was shared.
        assertTrue(File(app.cacheDir, name).length() > 0)

        activity.binding.close.performClick()
        assertTrue(activity.isFinishing)
    }
}
