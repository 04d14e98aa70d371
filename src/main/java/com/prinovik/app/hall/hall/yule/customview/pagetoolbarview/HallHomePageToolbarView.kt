package com.prinovik.app.hall.hall.yule.customview.pagetoolbarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.prinovik.app.modules.hall.R

/**
 * The toolbar of a hall page: its title and a menu icon on the right, which a page sets
 * (updateToolbarMenu) and gives a click action (setHomeClickListener). The page changes its height
 * to collapse and expand it.
 */
class HallHomePageToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val menuView: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.hall_home_page_toolbar, this, true)
        menuView = findViewById<ImageView>(R.id.hall_toolbar_menu_iv)!!
    }

    /**
     * Shows the menu icon iconRes at size x size px.
     */
    fun updateToolbarMenu(iconRes: Int, size: Int) {
        menuView.setImageResource(iconRes)
        val params = menuView.layoutParams
        params.width = size
        params.height = size
        menuView.layoutParams = params
        menuView.visibility = View.VISIBLE
    }

    /**
     * What a tap on the menu icon does.
     */
    fun setHomeClickListener(listener: () -> Unit) {
        menuView.setOnClickListener { listener() }
    }
}
