package com.prinovik.app.room.home.pk

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinovik.app.modules.room.R
import proto.nano.HallRankProto

/**
 * The room screen's PK bar: the room's PK (the other room and both scores) while there is one,
 * and the last PK broadcast. Its presenter refreshes it on the PK and admin events.
 */
class RoomPkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val presenter = RoomPkPresenter()
    private val infoText = TextView(context)
    private val broadcastText = TextView(context)

    init {
        orientation = VERTICAL
        for (text in arrayOf(infoText, broadcastText)) {
            text.setTextColor(resources.getColor(R.color.room_chat_yellow))
            text.visibility = GONE
            addView(text)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
        presenter.onCreate()
        refreshPkView()
    }

    override fun onDetachedFromWindow() {
        presenter.onDestroy()
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Asks for the room's PK and shows it; no PK (or no answer) hides the bar.
     */
    fun refreshPkView() {
        presenter.getChannelPkInfo { info ->
            if (info == null || info.state == 0) {
                infoText.visibility = GONE
            } else {
                infoText.text = context.getString(R.string.room_pk_info, info.toRoomName, info.score, info.toScore)
                infoText.visibility = VISIBLE
            }
        }
    }

    fun showPkBroadcast(broadcast: HallRankProto.BroadcastRoomPk?) {
        if (broadcast == null) {
            return
        }
        broadcastText.text = context.getString(R.string.room_pk_broadcast, broadcast.roomName, broadcast.toRoomName)
        broadcastText.visibility = VISIBLE
    }
}
