/*
 * Shows a list of Items as cells inflated from one layout, and setData replaces the whole list and
 * redraws it. A cell with iconId 0 is left blank and not clickable, while other cells run the
 * item's operate action when tapped.
 */
package com.prinovik.app.user.ui.visitingcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinovik.app.modules.user.R

/**
 * The user card's admin grid: one icon and label a cell; an item with no icon is an empty cell.
 */
class OperateAdapter : RecyclerView.Adapter<OperateAdapter.Holder>() {
    /**
     * iconId 0 marks a blank cell; operate may be null, and then tapping the cell does nothing.
     */
    class Item(val iconId: Int, val descId: Int, val operate: (() -> Unit)?)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivOperateIcon)
        val desc: TextView = view.findViewById(R.id.tvOperateDesc)
    }

    private val items = ArrayList<Item>()

    /**
     * Copies the list, so later changes to the caller's list do not show until setData is called
     * again.
     */
    fun setData(list: List<Item>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.user_item_card_operate, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Holders are reused, so a blank cell must clear the icon, text and click listener that a
        // previous item may have left.
        if (item.iconId == 0) {
            holder.icon.setImageDrawable(null)
            holder.desc.text = ""
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.icon.setImageResource(item.iconId)
        holder.desc.setText(item.descId)
        holder.itemView.setOnClickListener { item.operate?.invoke() }
    }
}
