/*
 * A RecyclerView adapter over its own list of search rooms. setData swaps in a new result and
 * clear empties it, and each redraws every row. Each row shows the room name and one description
 * string built from the owner's name, the room id and the online count.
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
 * The rooms a search found: name, owner, id and online count.
 */
class RoomAdapter : RecyclerView.Adapter<RoomAdapter.RoomHolder>() {
    private val rooms = ArrayList<HallMessages.SearchRoom>()

    fun setData(list: List<HallMessages.SearchRoom>) {
        // The old result is cleared first, so rows from an earlier search never mix with the new
        // ones.
        rooms.clear()
        rooms.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        rooms.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder =
        RoomHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_item_room, parent, false))

    override fun onBindViewHolder(holder: RoomHolder, position: Int) {
        val room = rooms[position]
        holder.name.text = room.name
        // The three values fill the search_room_desc format arguments in this order: owner name,
        // room id, then online count.
        holder.desc.text = holder.itemView.context.getString(R.string.search_room_desc, room.ownerName, room.roomId, room.onlineNum)
    }

    override fun getItemCount(): Int = rooms.size

    class RoomHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvSearchName)!!
        val desc: TextView = view.findViewById<TextView>(R.id.tvSearchDesc)!!
    }
}
