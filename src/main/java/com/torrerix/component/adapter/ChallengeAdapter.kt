/*
 * Extends QuickAdapter with convert filling each cell. Setting position or calling setColor
 * rebinds every cell, so at most one cell is marked at a time.
 */
package com.torrerix.component.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torrerix.component.R
import com.torrerix.component.data.HorizontalImgData

/** The idiom-challenge grid: one text cell per item; the cell at [position] is marked in the theme colour. */
class ChallengeAdapter : QuickAdapter<HorizontalImgData>(R.layout.component_item_challenge) {

    override val childClickViewIds: List<Int> = listOf(R.id.challenge_item_text)

    private var markColor: Int? = null

    /**
     * -1 marks no cell; setting it rebinds all cells, so the old mark is cleared.
     */
    var position: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setColor(color: String) {
        // Parsed once here, so a string that Color.parseColor cannot read throws now rather than
        // during binding.
        markColor = Color.parseColor(color)
        notifyDataSetChanged()
    }

    override fun convert(itemView: View, item: HorizontalImgData, position: Int) {
        val text = itemView.findViewById<TextView>(R.id.challenge_item_text)
        text.text = item.text
        val marked = position == this.position
        val context = itemView.context
        text.isSelected = marked
        text.setTextColor(ContextCompat.getColor(context, if (marked) R.color.page_on_mark else R.color.page_text))
        text.setBackgroundColor(
            if (marked) markColor ?: ContextCompat.getColor(context, R.color.page_challenge_mark)
            else ContextCompat.getColor(context, R.color.page_challenge_cell)
        )
    }
}
