/*
 * Shows one plan title per row and reports taps as row indexes. The click listener is set once,
 * when the holder is created, and onBindViewHolder only changes the title when a holder is reused
 * for another row.
 */
package com.torrerix.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.PlanData

/**
 * PlanFragment's plan list: one row per plan, a tap on row n calls [OnItemClickListener.onItemClick] with n.
 */
class PlanAdapter(
    private val planList: List<PlanData>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The item layout's root must itself be a TextView, or this cast throws
         * ClassCastException.
         */
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.component_item_plan, parent, false) as TextView
        )
        /**
         * The index is read at tap time rather than captured at creation, so a recycled holder
         * reports the row it now shows; tapping the third row passes 2.
         */
        holder.title.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
        return holder
    }

    override fun getItemCount(): Int = planList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = planList[position].title
    }
}
