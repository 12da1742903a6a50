/*
 * Binds items to rows of one layout and reports row taps and child-view taps to callers with the
 * row index. Subclasses fill a row in convert and may override childClickViewIds. Data and
 * listeners can be set in any order, because a tap reads the listener fields only when it happens.
 */
package com.torrerix.component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter with the item-click API the components call: one item layout, a replaceable data
 * list, a listener for taps on an item and one for taps on the item's child views in [childClickViewIds].
 */
abstract class QuickAdapter<T>(@LayoutRes private val layoutResId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setNewInstance is called.
     */
    private var data: MutableList<T> = ArrayList()

    private var onItemClickListener: ((QuickAdapter<T>, View, Int) -> Unit)? = null
    private var onItemChildClickListener: ((QuickAdapter<T>, View, Int) -> Unit)? = null

    protected open val childClickViewIds: List<Int> = emptyList()

    fun setNewInstance(list: MutableList<T>?) {
        // The caller's list object is kept, not copied, so later changes to it show after the next
        // notify; null becomes a fresh empty list.
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    fun setOnItemClickListener(listener: (QuickAdapter<T>, View, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: (QuickAdapter<T>, View, Int) -> Unit) {
        onItemChildClickListener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = object : RecyclerView.ViewHolder(itemView) {}
        itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder no longer maps to a row, for example while it is being
            // removed, so such a tap is dropped.
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.invoke(this, view, position)
        }
        // Read here, after construction, so a subclass override is already initialised; each id
        // must exist in the item layout or the call on the lookup result throws
        // NullPointerException.
        for (id in childClickViewIds) {
            itemView.findViewById<View>(id).setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.invoke(this, view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        convert(holder.itemView, getItem(position), position)
    }

    protected abstract fun convert(itemView: View, item: T, position: Int)
}
