/*
 * Draws a two-layer rounded bar: first the track at full width, then the fill over it from the
 * left edge to fraction of the width. updateProgress turns a pair of done and total counts into
 * fraction and asks for a redraw.
 */
package com.ju.lang.web.page.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Rounded bar filled by the share of lucky-draw tasks done.
 */
class TorreRixPacketLuckDrawProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xE0, 0xC0) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xF0, 0x3C, 0x28) }
    private val rect = RectF()

    /** Share done, 0..1. */
    var fraction = 0f
        private set

    fun updateProgress(finished: Int, total: Int) {
        // A total of zero or below gives an empty bar and avoids a division by zero. For example,
        // 3 of 4 gives 0.75, and 5 of 4 is held at 1.
        fraction = if (total <= 0) 0f else (finished.toFloat() / total).coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height makes both ends fully round.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (fraction > 0f) {
            // Reuses the same rect with only its right edge moved, so the fill keeps the track's
            // height and left edge.
            rect.right = width * fraction
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }
    }
}
