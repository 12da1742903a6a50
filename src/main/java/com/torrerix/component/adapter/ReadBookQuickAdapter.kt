/*
 * Fills each read-book row with the book's name and author; the layout must contain TextViews with
 * ids book_name and book_author, which are looked up again on every bind.
 */
package com.torrerix.component.adapter

import android.view.View
import android.widget.TextView
import com.torrerix.component.R
import com.torrerix.component.data.ReadBookData

/** The read-book list: each row shows a book's name and author. */
class ReadBookQuickAdapter : QuickAdapter<ReadBookData>(R.layout.component_item_read_book) {

    override fun convert(itemView: View, item: ReadBookData, position: Int) {
        itemView.findViewById<TextView>(R.id.book_name).text = item.name
        itemView.findViewById<TextView>(R.id.book_author).text = item.author
    }
}
