/*
 * Binds each ZoneProto.GiftItem to a row showing the gift's name, price and greyed icon, looked up
 * by gift id from the gift data manager. Each bind first clears the recycled holder and then fills
 * it only when the gift is known. Tapping a filled row opens a GiftDetailDialog for that gift,
 * unless the click filter rejects the tap as a repeat.
 */
package com.prinovik.app.user.ui.mewo.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.vallebex.paopao.service.gift.GiftService
import com.vallebex.paopao.service.gift.data.GiftsBean
import com.prinovik.app.image.ImageLoader
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.ui.mewo.view.dialog.GiftDetailDialog
import com.prinovik.app.widgets.adapter.BaseListAdapter
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.util.RepeatClickFilter

import proto.nano.ZoneProto

class GrayGiftAdapter(context: Context) : BaseListAdapter<Any, RecyclerView.ViewHolder>(context) {

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // createHolder only ever makes GrayGiftHolder, so this cast holds for every view type.
        bindHolder(holder as GrayGiftAdapter.GrayGiftHolder, position)
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): GrayGiftAdapter.GrayGiftHolder {
        val v = View.inflate(mContext, R.layout.user_zone_gray_gift_item, null)
        return GrayGiftHolder(v)
    }

    fun bindHolder(holder: GrayGiftAdapter.GrayGiftHolder, position: Int) {
        // Holders are recycled, so old texts, image and listener are cleared before the early
        // returns below can leave the row unfilled.
        holder.mTvGiftName!!.text = ""
        holder.mTvGiftWealth!!.text = ""
        holder.mIvGift!!.setImageDrawable(null)
        holder.itemView.setOnClickListener(null)
        // A null item leaves the holder cleared. A non-null item of another type makes the cast
        // throw.
        val itemData = getItem(position) as ZoneProto.GiftItem? ?: return
        val giftManager =
            ServiceContainer.get(GiftService::class.java).giftDataManager
        val bean = giftManager.getGift(itemData.giftId)
        // For a gift id the data manager does not know, the holder stays cleared, with no texts,
        // icon or click listener.
        if (bean != null) {
            holder.mTvGiftName!!.text = bean.giftName
            holder.mTvGiftWealth!!.text = bean.price.toString()
            ImageLoader.load(mContext, bean.giftIcon, holder.mIvGift!!, true)
            // 饱和度置 0，礼物图标显示为灰色
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val cf = ColorMatrixColorFilter(cm)
            holder.mIvGift!!.colorFilter = cf
            holder.itemView.setOnClickListener { view ->
                if (isFastClick(R.id.gray_gift_view)) {
                    return@setOnClickListener
                }
                showGiftDialog(bean)
            }
        }
    }

    private fun showGiftDialog(bean: GiftsBean) {
        val dialog = GiftDetailDialog()
        dialog.setGift(bean)
        // The context given to the adapter must be a FragmentActivity, or this cast throws.
        val fm = (mContext as FragmentActivity).supportFragmentManager
        dialog.show(fm, "GiftDetailDialog")
    }

    private val clickFilter = RepeatClickFilter()

    private fun isFastClick(clickView: Any): Boolean {
        return clickFilter.isRepeatClick(clickView)
    }

    inner class GrayGiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_gift)
        @JvmField
        var mIvGift: ImageView? = null
        @BindView(R.id.tv_gift_name)
        @JvmField
        var mTvGiftName: TextView? = null
        @BindView(R.id.tv_gift_wealth)
        @JvmField
        var mTvGiftWealth: TextView? = null

        init {
            // This fills the three view fields, and bindHolder dereferences them with !!, so the
            // item layout must contain these ids.
            ButterKnife.bind(this, itemView)
        }
    }
}
