/*
 * Connects a GrayGiftHolder's three view fields to the views with matching ids in the source view,
 * failing if any is missing or of the wrong type. unbind releases them again.
 */
package com.prinovik.app.user.ui.mewo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.prinovik.app.modules.user.R

class `GrayGiftAdapter$GrayGiftHolder_ViewBinding`(target: GrayGiftAdapter.GrayGiftHolder, source: View) :
    Unbinder {
    private var target: GrayGiftAdapter.GrayGiftHolder? = null

    init {
        this.target = target
        target.mIvGift =
            Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'",
                ImageView::class.java)
        target.mTvGiftName =
            Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'",
                TextView::class.java)
        target.mTvGiftWealth = Utils.findRequiredViewAsType(
            source, R.id.tv_gift_wealth, "field 'mTvGiftWealth'",
            TextView::class.java
        )
    }

    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mIvGift = null
        target.mTvGiftName = null
        target.mTvGiftWealth = null
    }
}
