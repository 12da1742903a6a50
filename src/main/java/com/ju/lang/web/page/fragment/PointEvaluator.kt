/*
 * Linearly interpolates each axis of a PointF for ValueAnimator.ofObject; for example, fraction
 * 0.5 from (0,0) to (10,20) gives (5,10).
 */
package com.ju.lang.web.page.fragment

import android.animation.TypeEvaluator
import android.graphics.PointF

object PointEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        val x = startValue.x + fraction * (endValue.x - startValue.x)
        val y = startValue.y + fraction * (endValue.y - startValue.y)
        return PointF(x, y)
    }
}
