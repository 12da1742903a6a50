/*
 * Loads one large PNG through ImageLoader, BitmapLoader and GlideUtils and checks four things:
 * they share one decoded bitmap, it is scaled to the screen, a rewritten file is noticed, and a
 * failed load leaves the view unchanged. Results arrive on the main looper, so waitFor idles it
 * between short sleeps.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.torrerix.component.util.GlideUtils
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        // Gives up after at most 500 rounds of 10 ms, about five seconds, without failing itself.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun loadsOnTheMainThreadWithinTheTargetSizeAndAFailureLeavesTheView() {
        val screen = app.resources.displayMetrics
        val image = File(app.cacheDir, "big.png")
        // The image is three screens wide and two screens high.
        ImageIO.write(BufferedImage(screen.widthPixels * 3, screen.heightPixels * 2, BufferedImage.TYPE_INT_RGB), "png", image)
        val view = ImageView(app)
        ImageLoader.with(app).load(image.path).into(view)
        // An unsized view's target is the screen, as BitmapLoader's: this load joins the view's one and waits.
        assertNotNull(BitmapLoader.loader.decodeFile(app, image.path))
        assertNull(view.drawable)
        waitFor { view.drawable != null }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        // Scaling by a third to fit the screen width gives a height of two thirds of the screen's.
        assertEquals(screen.widthPixels to screen.heightPixels * 2 / 3, bitmap.width to bitmap.height)

        val background = View(app)
        GlideUtils.loadBackground(image.path, background)
        waitFor { background.background is BitmapDrawable }
        // The background load receives the very same bitmap object as the ImageView.
        assertSame(bitmap, (background.background as BitmapDrawable).bitmap)
        // A file written anew at the same path is decoded anew, not served from the caches.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image)
        assertEquals(40 to 20, BitmapLoader.loader.decodeFile(app, image.path)!!.let { it.width to it.height })

        val missing = File(app.cacheDir, "missing.png").path
        ImageLoader.with(app).load(missing).into(view)
        assertNull(BitmapLoader.loader.decodeFile(app, missing))
        // The failed load gets time to finish and post, after which the view still shows the
        // earlier bitmap.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(bitmap, (view.drawable as BitmapDrawable).bitmap)
    }
}
