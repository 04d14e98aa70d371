package com.talrelin.miya.game.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talrelin.miya.game.R

/**
 * The prepare overlay of a game: shown while the players get ready.
 */
class RoomGamePrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Back to the initial state. */
    fun reset() {
        setText(R.string.game_prepare)
    }
}
