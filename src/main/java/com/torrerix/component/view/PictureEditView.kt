package com.torrerix.component.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crop view of SearchClipActivity: shows the picture fitted into the view with a crop frame over it.
 * Dragging a corner of the frame resizes it, dragging inside moves it; the frame stays on the picture.
 * [clipBitmap] is the part of the picture inside the frame.
 */
class PictureEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var picture: Bitmap? = null

    /** Where the picture is drawn, in view coordinates. */
    private val pictureRect = RectF()

    /** The crop frame, in view coordinates; it starts as the whole picture. */
    private val frame = RectF()

    private val touchRadius = 24 * resources.displayMetrics.density
    private var dragMode = NONE
    private var lastX = 0f
    private var lastY = 0f

    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setPicture(bitmap: Bitmap) {
        picture = bitmap
        fitPicture()
        invalidate()
    }

    val clipBitmap: Bitmap
        get() {
            val bitmap = checkNotNull(picture) { "no picture" }
            val scale = pictureRect.width() / bitmap.width
            val left = ((frame.left - pictureRect.left) / scale).roundToInt().coerceIn(0, bitmap.width - 1)
            val top = ((frame.top - pictureRect.top) / scale).roundToInt().coerceIn(0, bitmap.height - 1)
            val right = ((frame.right - pictureRect.left) / scale).roundToInt().coerceIn(left + 1, bitmap.width)
            val bottom = ((frame.bottom - pictureRect.top) / scale).roundToInt().coerceIn(top + 1, bitmap.height)
            return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitPicture()
    }

    private fun fitPicture() {
        val bitmap = picture ?: return
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        pictureRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        frame.set(pictureRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = picture ?: return
        canvas.drawBitmap(bitmap, null, pictureRect, null)
        canvas.drawRect(pictureRect.left, pictureRect.top, pictureRect.right, frame.top, shadePaint)
        canvas.drawRect(pictureRect.left, frame.bottom, pictureRect.right, pictureRect.bottom, shadePaint)
        canvas.drawRect(pictureRect.left, frame.top, frame.left, frame.bottom, shadePaint)
        canvas.drawRect(frame.right, frame.top, pictureRect.right, frame.bottom, shadePaint)
        canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (picture == null) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = cornerAt(x, y)
                if (dragMode == NONE && frame.contains(x, y)) dragMode = MOVE
                if (dragMode == NONE) return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragMode == MOVE) {
                    frame.offset(
                        (x - lastX).coerceIn(pictureRect.left - frame.left, pictureRect.right - frame.right),
                        (y - lastY).coerceIn(pictureRect.top - frame.top, pictureRect.bottom - frame.bottom)
                    )
                } else {
                    resize(x, y)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragMode = NONE
        }
        lastX = x
        lastY = y
        return true
    }

    /** Moves the dragged corner to (x, y), kept on the picture and at least a touch target from the opposite sides. */
    private fun resize(x: Float, y: Float) {
        val minW = min(2 * touchRadius, pictureRect.width())
        val minH = min(2 * touchRadius, pictureRect.height())
        if (dragMode == LEFT_TOP || dragMode == LEFT_BOTTOM) {
            frame.left = x.coerceIn(pictureRect.left, frame.right - minW)
        } else {
            frame.right = x.coerceIn(frame.left + minW, pictureRect.right)
        }
        if (dragMode == LEFT_TOP || dragMode == RIGHT_TOP) {
            frame.top = y.coerceIn(pictureRect.top, frame.bottom - minH)
        } else {
            frame.bottom = y.coerceIn(frame.top + minH, pictureRect.bottom)
        }
    }

    private fun cornerAt(x: Float, y: Float): Int = when {
        hypot(x - frame.left, y - frame.top) <= touchRadius -> LEFT_TOP
        hypot(x - frame.right, y - frame.top) <= touchRadius -> RIGHT_TOP
        hypot(x - frame.right, y - frame.bottom) <= touchRadius -> RIGHT_BOTTOM
        hypot(x - frame.left, y - frame.bottom) <= touchRadius -> LEFT_BOTTOM
        else -> NONE
    }

    private companion object {
        const val NONE = 0
        const val MOVE = 1
        const val LEFT_TOP = 2
        const val RIGHT_TOP = 3
        const val RIGHT_BOTTOM = 4
        const val LEFT_BOTTOM = 5
    }
}
