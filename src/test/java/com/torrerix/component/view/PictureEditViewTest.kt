/*
 * Drives PictureEditView with synthetic drags and checks clipBitmap, the part of the picture
 * inside the crop frame. The frame is resized from a corner, moved, and pushed past the picture's
 * edges.
 */
package com.torrerix.component.view

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PictureEditViewTest {

    /**
     * Sends a down, one move and an up, all at time 0, as a single gesture.
     */
    private fun PictureEditView.drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, fromX, fromY),
                Triple(MotionEvent.ACTION_MOVE, toX, toY), Triple(MotionEvent.ACTION_UP, toX, toY))) {
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    private fun PictureEditView.clipSize() = clipBitmap.let { it.width to it.height }

    @Test
    fun clipIsThePictureInsideTheFrameAsItIsResizedAndMoved() {
        val picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        picture.setPixel(150, 75, Color.RED)
        val view = PictureEditView(RuntimeEnvironment.getApplication())
        view.setPicture(picture)
        view.layout(0, 0, 400, 400) // picture shown twice its size at (0,100)-(400,300); frame = all of it
        assertEquals(200 to 100, view.clipSize())

        view.drag(400f, 300f, 200f, 200f) // bottom-right corner to the middle
        // The frame is now at (0,100)-(200,200) on screen, at half the picture's scale, so the
        // clip is 100 by 50 picture pixels.
        assertEquals(100 to 50, view.clipSize())

        view.drag(100f, 150f, 300f, 300f) // move, stopped by the picture's bottom edge
        val clip = view.clipBitmap
        assertEquals(100 to 50, clip.width to clip.height)
        // A move of (200,150) would put the frame at (200,250)-(400,350). Clamped to the bottom
        // edge at 300, it sits at (200,200)-(400,300), which is picture area (100,50)-(200,100),
        // so the red pixel at (150,75) lands at (50,25).
        assertEquals(Color.RED, clip.getPixel(50, 25))

        view.drag(200f, 200f, 500f, -50f) // top-left corner past the right and top edges
        assertEquals(24 to 100, view.clipSize()) // kept 48 px (2 touch radii) wide, up to the picture's top
    }
}
