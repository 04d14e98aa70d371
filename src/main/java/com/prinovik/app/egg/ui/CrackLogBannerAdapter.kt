package com.prinovik.app.egg.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinovik.app.egg.R
import proto.nano.EggProto.CrackLog

/**
 * The egg panel's banner pages: one line per prize of the latest hits, from the list it is given
 * (the panel refills that list).
 */
class CrackLogBannerAdapter(private val logs: MutableList<CrackLog>) : RecyclerView.Adapter<CrackLogBannerAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        text.gravity = Gravity.CENTER
        text.setTextColor(parent.context.resources.getColor(R.color.white))
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val log = logs[position]
        holder.text.text = holder.text.context.getString(R.string.egg_crack_log, log.name, log.giftName, log.giftNum)
    }

    override fun getItemCount() = logs.size
}
