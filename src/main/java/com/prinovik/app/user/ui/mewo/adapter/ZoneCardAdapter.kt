/*
 * Renders one card section whose title, icon, empty-state text and click targets depend on the
 * inherited cardType, with the row count fixed at one. setEmptyState stores a visibility flag and
 * a card type and rebinds. The empty block is changed only when that stored type equals cardType,
 * so one call affects only the matching card.
 */
package com.prinovik.app.user.ui.mewo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.intimate.IntimateEvents
import com.vallebex.paopao.service.intimate.IIntimateService
import com.vallebex.paopao.service.report.ReportService2
import com.kerry.data.SharedData
import com.prinovik.app.modules.user.R
import com.dalvenix.core.Logger
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.util.DensityUtil

class ZoneCardAdapter(pContext: Context, pLayoutHelper: LayoutHelper, pLayoutId: Int, vlayoutCount: Int, playerId: Long) : ListRecyclerAdapter<String>(pContext, pLayoutHelper, pLayoutId, vlayoutCount, playerId) {

    private var mEmptyVisible: Boolean = false
    /**
     * The default of -1 leaves the empty block at its layout state until setEmptyState supplies a
     * type equal to cardType.
     */
    private var mEmptyType: Int = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderView = holder.itemView
        val ivTitle = holderView.findViewById<ImageView>(R.id.iv_title)
        val tvTitle = holderView.findViewById<TextView>(R.id.tv_title)
        val emptyTips = holderView.findViewById<TextView>(R.id.tv_medal_tips)
        val ll_empty = holderView.findViewById<LinearLayout>(R.id.ll_empty)
        val iv_empty = holderView.findViewById<ImageView>(R.id.iv_empty)
        val lay_intimate = holderView.findViewById<View>(R.id.ll_intimate)
        // The intimate block is shown only for card type 10 and hidden for every other type.
        lay_intimate.visibility = if (cardType == 10) View.VISIBLE else View.GONE

        // The same params object is edited inside the branches and written back after the when;
        // the 10dp default is overridden only by case 14, giving 20px versus 100px at density 2.
        val params = emptyTips.layoutParams as LinearLayout.LayoutParams
        //重新计算底部空白高度
        params.bottomMargin = DensityUtil.dp2px(context, 10f)

        when (cardType) {
            10 -> {
                tvTitle.setText("挚友")
                emptyTips.text = "在房间中赠送挚友宝石即可结为挚友～"
                iv_empty.setImageResource(R.drawable.user_zone_icon_friend_empty)
                ivTitle.setImageResource(R.drawable.icon_zon_intimate)
                val iv_intimate_detail = holderView.findViewById<ImageView>(R.id.iv_intimate_detail)
                val service = ServiceContainer.get(AppService::class.java) as AppService
                // The detail entry needs both isFunctionOpen(40) and isSelf(); the unread dot
                // needs those two plus the stored flag.
                val intimacyGrade = service.appSession.isFunctionOpen(40)
                iv_intimate_detail.visibility = if (isSelf() && intimacyGrade) View.VISIBLE else View.GONE

                val iv_best_friend_no_read = holderView.findViewById<ImageView>(R.id.iv_friend_no_read)
                val BEST_FRIEND_NO_READ = "best_friend_no_read"
                // The flag defaults to true, so the unread dot shows until the first detail click
                // stores false.
                val bestFriendNoRead = SharedData.getBoolean(context, BEST_FRIEND_NO_READ, true)
                iv_best_friend_no_read.visibility = if (bestFriendNoRead && isSelf() && intimacyGrade) View.VISIBLE else View.GONE

                iv_intimate_detail.setOnClickListener {
                    if (isFastClick(R.id.iv_intimate_detail)) return@setOnClickListener
                    // The flag is cleared and the event posted only while the dot is visible, so
                    // repeated clicks post once; INVISIBLE keeps the dot's space in the layout.
                    if (iv_best_friend_no_read.visibility == View.VISIBLE) {
                        SharedData.putBoolean(context, BEST_FRIEND_NO_READ, false)
                        iv_best_friend_no_read.visibility = View.INVISIBLE
                        Logger.post(IntimateEvents.BestFriendChanged())
                    }
                    ServiceContainer.get(IIntimateService::class.java).clickIntimateDetail()
                    ServiceContainer.get(IIntimateService::class.java).tryGotoIntimateShop()
                    ServiceContainer.get(IIntimateService::class.java).loadChangeIntimateTitle()
                    ARouter
                            .getInstance()
                            .build("/user/ui/UserDetailBestFriendControl")
                            .navigation()
                    ReportService2.ReportEvents.reportBestFriendClick()
                }

                holderView.findViewById<View>(R.id.gift_store).setOnClickListener {
                    if (isFastClick(R.id.gift_store)) return@setOnClickListener
                    ARouter.getInstance().build("/user/ui/mall/UserMallActivity").navigation()
                    ReportService2.ReportEvents.reportGiftStoreClick()
                }
            }
            14 -> {
                val llGiftMore = holderView.findViewById<LinearLayout>(R.id.ll_gift_more)
                // The gift-more row is hidden here, though its text view still gets a listener
                // that opens the gift wall for playerId from the top activity.
                llGiftMore.visibility = View.GONE
                tvTitle.setText("礼物墙")
                ivTitle.setImageResource(R.drawable.icon_zon_gift)
                iv_empty.setImageResource(R.drawable.user_zone_icon_gift_empty)
                // A player's own zone and other players' zones get different no-gift prompts.
                emptyTips.text = context.getString(if (isSelf()) R.string.meownest_nogift_prompt else R.string.meownest_other_nogift_prompt)
                params.bottomMargin = DensityUtil.dp2px(context,50f)

                holderView.findViewById<TextView>(R.id.tv_gift_more).setOnClickListener {
                    ARouter
                            .getInstance()
                            .build("/user/zone/gift/GrayGiftWallActivity")
                            .withLong("playerid", playerId)
                            .navigation(BaseApp.gStack.topActivity)
                }
            }
            15 -> {
                tvTitle.setText("头像框")
                emptyTips.text = "暂未拥有头像框哦~"
                iv_empty.setImageResource(R.drawable.user_zone_icon_effect_empty)
            }
            11 -> {
                tvTitle.setText("照片")
                ivTitle.setImageResource(R.drawable.icon_zon_pic)
                // The tips are hidden here, but the empty-state block after the when can show them
                // again when setEmptyState(true, 11) matches this card.
                emptyTips.visibility = View.GONE

            }
            12 -> {
                tvTitle.setText("勋章")
                emptyTips.text = "在泡泡拥有杰出表现者官方会颁发勋章哦～"
            }
        }
        emptyTips.layoutParams = params

        // Nothing changes unless the stored type matches. With setEmptyState(true, 14) on card 14,
        // the empty layout, tips and image all show. On card 12 a matching call shows only the
        // layout and tips, because the image is kept for types 10, 14 and 15.
        if (mEmptyType == cardType) {
            ll_empty.visibility = if (mEmptyVisible) View.VISIBLE else View.GONE
            emptyTips.visibility = if (mEmptyVisible) View.VISIBLE else View.GONE
            if (mEmptyType == 10 || mEmptyType == 14 || mEmptyType == 15) {
                iv_empty.visibility = View.VISIBLE
            } else {
                iv_empty.visibility = View.GONE
            }
        }
    }

    /**
     * Always one row, the card itself, regardless of the data.
     */
    override fun getItemCount(): Int {
        return 1
    }


    fun setEmptyState(emptyVisible: Boolean, emptyType: Int) {
        this.mEmptyVisible = emptyVisible
        this.mEmptyType = emptyType
        notifyDataSetChanged()
    }
}
