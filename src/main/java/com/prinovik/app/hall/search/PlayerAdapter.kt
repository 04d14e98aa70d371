/*
 * A RecyclerView adapter over its own list of search players. setData replaces the whole list and
 * clear empties it, and each redraws every row. Each row shows the player's name and a description
 * string formatted with the player's id.
 */
package com.prinovik.app.hall.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinovik.app.modules.hall.R
import proto.nano.HallMessages

/**
 * The players a search found: name and id.
 */
class PlayerAdapter : RecyclerView.Adapter<PlayerAdapter.PlayerHolder>() {
    private val players = ArrayList<HallMessages.SearchPlayer>()

    fun setData(list: List<HallMessages.SearchPlayer>) {
        // The old entries are dropped first so the list holds only the latest result, and the new
        // entries go into the adapter's own list rather than keeping the caller's list.
        players.clear()
        players.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        players.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerHolder =
        PlayerHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_item_player, parent, false))

    override fun onBindViewHolder(holder: PlayerHolder, position: Int) {
        val player = players[position]
        holder.name.text = player.name
        holder.desc.text = holder.itemView.context.getString(R.string.search_player_desc, player.id)
    }

    override fun getItemCount(): Int = players.size

    class PlayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if the row layout lacks either view id.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tvSearchName)!!
        val desc: TextView = view.findViewById<TextView>(R.id.tvSearchDesc)!!
    }
}
