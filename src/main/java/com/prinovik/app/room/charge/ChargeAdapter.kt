/*
 * A charge list adapter that tracks one selected index: onBindViewHolder highlights the row at
 * that index. A tap moves the selection, redraws every row and hands the tapped item, or null, to
 * onClick.
 */
package com.prinovik.app.room.charge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinovik.app.modules.room.R
import proto.nano.ChargeProto

/**
 * The charge packages (gold and price); the selected one is highlighted. A tap selects the package
 * and hands it to onClick.
 */
class ChargeAdapter(
    private var list: List<ChargeProto.ChongZhiItem>,
    targetGoldNum: Long,
    insufficientGold: Long,
    private var selectedPosition: Int,
    private val onClick: (ChargeProto.ChongZhiItem?) -> Unit
) : RecyclerView.Adapter<ChargeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvGold: TextView = view.findViewById(R.id.tvGold)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
    }

    /**
     * Swaps the list only. There is no notify call here, so the rows change once the adapter is
     * next notified.
     */
    fun updateData(list: List<ChargeProto.ChongZhiItem>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.charge_item, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.tvGold.text = "${item.gold}金币"
        holder.tvAmount.text = "¥${item.amount}"
        // Starts at the selectedPosition passed to the constructor; a value matching no row
        // highlights nothing.
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // Read at tap time, not at bind time, so the position stays correct after rows move.
            // While the row is being removed this is NO_POSITION (-1): nothing is highlighted and
            // getOrNull hands null to onClick.
            val clicked = holder.bindingAdapterPosition
            selectedPosition = clicked
            // Redraws every row, so the old highlight is cleared along with the new one being set.
            notifyDataSetChanged()
            onClick(list.getOrNull(clicked))
        }
    }
}
