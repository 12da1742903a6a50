/*
 * Binds each BabyMainData to a row's name and date views, then applies the style that setMColor
 * last set. The style lives in the adapter, not in the data, so one call restyles every row. The
 * list belongs to the caller, and changes to it show only after the caller notifies the adapter.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.util.GlideUtils

/**
 * The baby records of BabyDevelop2Fragment: each row shows a record's name and birth date.
 */
class BabyDevelop2Adapter(
    private val dataList: MutableList<BabyMainData>,
    private val context: Context
) : RecyclerView.Adapter<BabyDevelop2Adapter.ViewHolder>() {

    /**
     * All three stay null until setMColor is called, so rows keep the layout's own colours and
     * background.
     */
    private var mColor: String? = null
    private var bg: String? = null
    private var dateColor: String? = null

    /** Text colour and row background (an image url); [dateColor] colours the date line, null for [color]. */
    fun setMColor(color: String, bg: String, dateColor: String?) {
        mColor = color
        this.bg = bg
        this.dateColor = dateColor
        // Rebinds every row, because the style applies to all of them.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.baby_name)
        val date: TextView = itemView.findViewById(R.id.baby_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.component_item_baby_develop, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.name.text = data.name
        holder.date.text = data.date
        // An empty colour means none was set: the row keeps the layout's own.
        mColor?.takeIf { it.isNotEmpty() }?.let { holder.name.setTextColor(Color.parseColor(it)) }
        (dateColor ?: mColor)?.takeIf { it.isNotEmpty() }?.let { holder.date.setTextColor(Color.parseColor(it)) }
        // An empty bg is still handed to GlideUtils; only null skips the call.
        bg?.let { GlideUtils.loadBackground(context, holder.itemView, it) }
    }
}
