/*
 * Starts one activity under Robolectric with native graphics, checks it reached RESUMED, and
 * renders its window to a PNG file. The activity class comes from the screen system property, or
 * MainActivity by default, and screen.extra adds one string extra. For MainActivity it also checks
 * that the page fragment's first column holds five children. The picture goes to target/screen.png
 * unless screen.png names another path.
 */
package com.obraren.game.commongamenew

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torrerix.component.fragment.ComponentPageFragment
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the launcher (or the activity named by -Dscreen=class, with -Dscreen.extra=TEXT) and saves a
 * picture of its screen to target/screen.png (or -Dscreen.png=path).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherStartsAndShowsItsPage() {
        // takeIf keeps an empty -Dscreen= from naming no class, so it falls back to MainActivity.
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: MainActivity::class.java.name
        val intent = Intent().setComponent(ComponentName(RuntimeEnvironment.getApplication(), name))
        // -Dscreen.extra=TEXT hands TEXT in under the key that the screens ask for through decode("").
        System.getProperty("screen.extra")?.let { intent.putExtra("", it) }
        // Class.forName throws if the property names no class, and the cast fails for a class that
        // is not an Activity.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        assertEquals(Lifecycle.State.RESUMED, (activity as LifecycleOwner).lifecycle.currentState)
        if (activity is MainActivity) {
            // single throws unless MainActivity holds exactly one fragment.
            val page = activity.supportFragmentManager.fragments.single() as ComponentPageFragment
            val column = (page.requireView() as ViewGroup).getChildAt(0) as ViewGroup
            assertEquals(5, column.childCount)
        }
        val root = activity.window.decorView
        // Bitmap.createBitmap throws for a zero width or height, so the window must have been laid
        // out.
        assertTrue(root.width > 0 && root.height > 0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes this draw real pixels instead of an empty bitmap.
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screen.png") ?: "target/screen.png")
        // parentFile is null for a bare file name, and then nothing is created.
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
