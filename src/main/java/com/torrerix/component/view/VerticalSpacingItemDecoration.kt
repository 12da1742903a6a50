package com.torrerix.component.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Puts [spacingDp] dp between the items of a vertical list; with [includeEdge] also above the
 * first item and below every item, the last one included.
 */
class VerticalSpacingItemDecoration(private val spacingDp: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = (spacingDp * view.resources.displayMetrics.density).roundToInt()
        val position = parent.getChildAdapterPosition(view)
        if (includeEdge) {
            if (position == 0) outRect.top = spacing
            outRect.bottom = spacing
        } else if (position > 0) {
            outRect.top = spacing
        }
    }
}
