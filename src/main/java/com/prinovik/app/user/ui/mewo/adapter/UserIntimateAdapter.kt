/*
 * Shows a user's intimate friends as a fixed row of three equal-width cells. Each cell holds a
 * friend, an empty slot or an add slot, chosen by position against the list size and a placeholder
 * offset. onBindViewHolder picks a type code per position and wires the click callbacks. bindItem
 * then sends friends with a config found by getIntimateByType to bindIntimate, which themes colors
 * and images from that config, and everything else to bindNoFriend. Callers should set the
 * listener and call setDataWithOffset so the placeholder count is in place before binding.
 */
package com.prinovik.app.user.ui.mewo.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.vallebex.paopao.service.app.AppService
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.intimate.IIntimateService
import com.kerry.image.transform.IconTransformation
import com.kerry.util.DateUtil
import com.prinovik.app.modules.user.R
import com.prinovik.app.widgets.view.CircleImageView
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.util.DensityUtil
import proto.nano.IntimateProto.IntimateFriend
import java.util.Calendar

class UserIntimateAdapter : ListRecyclerAdapter<IntimateFriend> {

    /**
     * Receives every cell click; while it is null, clicks do nothing.
     */
    private var mOnIntimateClickListener: OnIntimateClickListener? = null
    /**
     * Number of positions after the real items that stay empty slots (type -1) before add slots
     * (type -2) begin, for the owner's own page only.
     */
    private var mPlaceholderCount = 0
    /**
     * Set by setDataWithOffset from the list size; no shown code reads it.
     */
    private var mHasMore = false

    /**
     * Decides whether the title gets the "Lv" level prefix; read fresh on each bind from the app
     * session's function flag.
     */
    private val isIntimateFeatureOn: Boolean
        get() {
            val appService = ServiceContainer.get(AppService::class.java) as AppService?
            return appService!!.appSession.isFunctionOpen(40)
        }

    /**
     * Passes all layout and sticky arguments straight to ListRecyclerAdapter.
     */
    constructor(context: Context, helper: LayoutHelper, layoutRes: Int, cols: Int, stickyBase: Long) : super(context, helper, layoutRes, cols, stickyBase)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(mLayoutRes, parent, false)
        // Splits the screen width minus a 39-dip margin into thirds; e.g. width 1080 with dip2px
        // returning 117 gives cells 321 wide.
        val viewWidth = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 39f)) / 3
        val params = ViewGroup.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.layoutParams = params
        return IntimateViewHolder(itemView)
    }

    /**
     * Always three cells once any data exists, so lists longer than three show only their first
     * three and shorter ones are padded with slot cells.
     */
    override fun getItemCount(): Int = if (mItems == null || mItems.isEmpty()) 0 else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IntimateViewHolder
        // Keeps RecyclerView from reusing this holder for other positions while bound.
        viewHolder.setIsRecyclable(false)
        val friend: IntimateFriend?

        var type = -1
        if (position < mItems.size) {
            friend = getItem(position)
            if (friend != null) {
                type = friend.type2
            }
        } else if (isSelf && position >= mItems.size + mPlaceholderCount) {
            friend = null
            type = -2
        } else {
            friend = null
        }
        // The avatar reports clicks even on empty cells, passing type -1 or -2 and a null friend.
        viewHolder.headImage.setOnClickListener {
            mOnIntimateClickListener?.onFriendClicked(type, friend)
        }
        // Body clicks on an empty slot (-1) are ignored; add slots report their position and other
        // types report the friend.
        viewHolder.bodyLayout.setOnClickListener {
            if (type == -2) {
                mOnIntimateClickListener?.onAddSlotClicked(position)
            } else if (type != -1) {
                mOnIntimateClickListener?.onFriendActionClicked(friend, type)
            }
        }
        viewHolder.titleLayout.setOnClickListener {
            mOnIntimateClickListener?.onTitleClicked(type, friend)
        }
        bindItem(viewHolder, friend, type)
    }

    private fun bindItem(viewHolder: IntimateViewHolder, friend: IntimateFriend?, type: Int) {
        // The same params object is written back after binding so the title is laid out again with
        // whatever the bind changed.
        val titleLayoutParam = viewHolder.title.layoutParams as RelativeLayout.LayoutParams
        // A friend whose type2 is negative is drawn as a slot too.
        if (friend == null || type < 0) {
            bindNoFriend(viewHolder, type)
        } else {
            bindIntimate(viewHolder, type, friend)
        }
        viewHolder.title.layoutParams = titleLayoutParam
    }

    private fun bindNoFriend(viewHolder: IntimateViewHolder, type: Int) {
        viewHolder.rootView.background = null
        viewHolder.arrowView.visibility = View.GONE
        viewHolder.frameLayout.visibility = View.INVISIBLE
        viewHolder.nameView.visibility = View.INVISIBLE
        viewHolder.timeLayout.visibility = View.INVISIBLE
        // INVISIBLE on one's own page keeps the keep-time row's space so slot cells line up with
        // friend cells; elsewhere the row is removed.
        if (isSelf) {
            viewHolder.keepTimeLayout.visibility = View.INVISIBLE
        } else {
            viewHolder.keepTimeLayout.visibility = View.GONE
        }
        viewHolder.titleLayout.visibility = View.GONE
        viewHolder.rootView.setBackgroundResource(R.drawable.no_friend_body_bg)
        // Type -1 shows the no-friend string resource; any other type, including -2, shows a fixed
        // literal.
        viewHolder.title.text = if (type == -1) mContext.getString(R.string.me_no_friend) else "需要拓展卡"
        viewHolder.title.setTextColor(mContext.resources.getColor(R.color.no_friend_text))
        viewHolder.noFriendView.visibility = View.VISIBLE
        viewHolder.noFriendView.text = if (type == -1) mContext.getString(R.string.me_no_friend) else "需要拓展卡"
    }

    private fun bindIntimate(viewHolder: IntimateViewHolder, type: Int, friend: IntimateFriend) {
        // Clears styling and visibility a slot binding may have set on this holder before the
        // friend is drawn.
        viewHolder.titleLayout.setBackgroundResource(0)
        viewHolder.bodyLayout.setBackgroundResource(0)
        viewHolder.title.text = ""
        viewHolder.title.setTextColor(0)
        viewHolder.noFriendView.visibility = View.GONE
        viewHolder.rootView.background = null
        viewHolder.frameLayout.visibility = View.VISIBLE
        viewHolder.nameView.visibility = View.VISIBLE
        viewHolder.timeLayout.visibility = View.VISIBLE
        viewHolder.arrowView.visibility = View.GONE
        viewHolder.titleLayout.visibility = View.VISIBLE
        val service = ServiceContainer.get(IIntimateService::class.java)
        // A null result means no theme exists for this type, and the neutral gray branch below is
        // used.
        val intimate = service.getIntimateByType(type)
        if (intimate != null) {
            val sb = StringBuilder()
            sb.append("")
            val friendPrefix = if (isIntimateFeatureOn) "Lv" + friend.expLevel else ""
            val intimateTitle = if (!TextUtils.isEmpty(friend.intimateTitle)) {
                if (isSelf) {
                    // On one's own page titles over five characters are cut to four plus "...":
                    // "abcdef" becomes "abcd...", while a five-character title stays whole.
                    if (friend.intimateTitle!!.length > 5) {
                        friend.intimateTitle!!.substring(0, 4) + "..."
                    } else {
                        friend.intimateTitle
                    }
                } else {
                    friend.intimateTitle
                }
            } else {
                intimate.name
            }

            sb.append(intimateTitle)
            // The string resource combines the level prefix (empty when the feature is off) with
            // the custom title or the theme's name.
            viewHolder.title.text = mContext.getString(R.string.user_intimate_friend_level,
                    friendPrefix,
                    sb.toString())
            // Theme colors pass through parseColor, so a malformed color string turns white
            // instead of throwing.
            viewHolder.title.setTextColor(parseColor(intimate.zoneThemeColor!!))
            // The theme background loads asynchronously and IntimateBackgroundTarget later
            // replaces rootView's background with it.
            Glide.with(mContext)
                    .load(ImageUrls.getImageUrl(intimate.zoneBackImageUrl))
                    .asBitmap()
                    .into(IntimateBackgroundTarget(viewHolder))

            //头像框
            if (intimate.zoneHeadImageFrameUrl != null && !TextUtils.isEmpty(intimate.zoneHeadImageFrameUrl)) {
                // With a frame image the avatar loses its own border and the frame is drawn behind
                // it; without one a 2-dip white border is drawn instead.
                viewHolder.headImage.setBorderWidth(0)
                viewHolder.headBackground.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(ImageUrls.getImageUrl(intimate.zoneHeadImageFrameUrl))
                        .into(viewHolder.headBackground)
            } else {
                viewHolder.headImage.setBorderColor(mContext.resources.getColor(R.color.color_FFFFFF))
                viewHolder.headImage.setBorderWidth(DensityUtil.dip2px(mContext, 2f))
                viewHolder.headBackground.visibility = View.INVISIBLE
            }

            viewHolder.nameView.setTextColor(parseColor(intimate.zonePlayerNameColor!!))
            viewHolder.nameView.text = friend.friendName

            // Shows the creation date followed by a fixed suffix; created is in seconds, the same
            // unit formatDaysSince expects.
            viewHolder.timeView.text = DateUtil.formatDate(friend.created) + "至今"
            viewHolder.timeView.setTextColor(parseColor(intimate.zoneThemeColor!!))
            viewHolder.dayView.text = formatDaysSince(friend.created)
            viewHolder.dayView.setTextColor(parseColor(intimate.zoneValuesTextColor!!))

            viewHolder.keepView.setTextColor(parseColor(intimate.zoneDescColor!!))
            viewHolder.keepTimeView.text = formatDaysSince(friend.created)
            viewHolder.keepTimeView.setTextColor(parseColor(intimate.zoneValuesTextColor!!))

            // The keep-time row and the tinted arrow appear only on one's own page.
            viewHolder.keepTimeLayout.visibility = if (isSelf) View.VISIBLE else View.GONE
            if (isSelf) {
                viewHolder.arrowView.visibility = View.VISIBLE
                viewHolder.arrowView.setColorFilter(parseColor(intimate.zoneThemeColor!!))
            } else {
                viewHolder.arrowView.visibility = View.GONE
            }
        } else {
            // Without a theme every text goes gray and the arrow gets its default image; the
            // arrow's visibility stays GONE from the reset above.
            viewHolder.title.text = mContext.getString(R.string.meownest_friend)
            viewHolder.title.setTextColor(mContext.resources.getColor(R.color.color_666666))
            viewHolder.nameView.setTextColor(mContext.resources.getColor(R.color.color_666666))
            viewHolder.timeView.setTextColor(mContext.resources.getColor(R.color.color_666666))
            viewHolder.dayView.setTextColor(mContext.resources.getColor(R.color.color_666666))
            viewHolder.keepTimeView.setTextColor(mContext.resources.getColor(R.color.color_666666))
            viewHolder.arrowView.setImageResource(R.drawable.user_icon_friends_default_arrow)
        }

        // Friends with no icon get the round placeholder drawable; disk caching is off for avatars
        // either way.
        Glide.with(mContext)
                .load(if (friend.friendIcon != null && friend.friendIcon!!.isNotEmpty()) ImageUrls.getAvatarUrl(friend.friendIcon, 0) else R.drawable.skin_ic_default_round_dark_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(IconTransformation(mContext))
                .into(viewHolder.headImage)
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans, between a seconds timestamp and now, and
     * returns the number followed by a fixed suffix.
     */
    private fun formatDaysSince(seconds: Long): String {
        var intimateDays = ""
        var now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        var that = Calendar.getInstance()
        that.timeInMillis = seconds * 1000
        // Swaps the two so now is the later one, which keeps the count non-negative for future
        // timestamps.
        if (!now.after(that)) {
            val temp = now
            now = that
            that = temp
        }
        // Starts from the day-of-year difference, which goes negative across a year change; the
        // loop then adds each full year's length. E.g. day 365 of a 365-day year to day 2 of the
        // next gives 2 - 365 + 365 = 2.
        var days = now[Calendar.DAY_OF_YEAR] - that[Calendar.DAY_OF_YEAR]
        val y2 = now[Calendar.YEAR]
        if (that[Calendar.YEAR] != y2) {
            // Works on a clone so the year stepping leaves that unchanged.
            val temp = that.clone() as Calendar
            do {
                days += temp.getActualMaximum(Calendar.DAY_OF_YEAR) // 得到年末
                temp.add(Calendar.YEAR, 1) // 每次增加一年
            } while (temp[Calendar.YEAR] != y2)
        }
        intimateDays = "$days"
        intimateDays += "天"
        return intimateDays
    }


    /**
     * Falls back to white and logs the bad input when Color.parseColor throws on the string.
     */
    private fun parseColor(color: String): Int {
        var finalColor = 0
        try {
            finalColor = Color.parseColor(color)
        } catch (e: Exception) {
            finalColor = Color.parseColor("#FFFFFF")
            Logger.d("UserIntimateAdapter", "Parse color error: %s, %s", color, e.message)
        }

        return finalColor
    }

    /**
     * offset becomes the placeholder count; mHasMore is true for one's own page from three items
     * up, and for others only above three.
     */
    fun setDataWithOffset(offset: Int, data: List<IntimateFriend>) {
        mPlaceholderCount = offset
        mHasMore = if (isSelf) data.size >= 3 else data.size > 3
        super.setData(data)
    }

    fun setIntimateClickListener(listener: OnIntimateClickListener) {
        mOnIntimateClickListener = listener
    }

    /**
     * Click callbacks from onBindViewHolder; type carries a friend's type2 or the slot codes -1
     * and -2.
     */
    interface OnIntimateClickListener {
        fun onFriendClicked(type: Int, friend: IntimateFriend?)

        fun onTitleClicked(type: Int, friend: IntimateFriend?)

        fun onFriendActionClicked(friend: IntimateFriend?, type: Int)

        /**
         * Called only for add slots (type -2) with the adapter position.
         */
        fun onAddSlotClicked(pos: Int)
    }

    /**
     * Looks up every bound view once per inflated cell; all ids must exist in mLayoutRes or
     * construction fails.
     */
    inner class IntimateViewHolder(itemView: View) : ListRecyclerAdapter<IntimateFriend>.ListViewHolder(itemView) {
        val titleLayout: RelativeLayout = itemView.findViewById(R.id.rl_title_layout)
        val title: TextView = itemView.findViewById(R.id.tv_title)

        val bodyLayout: RelativeLayout = itemView.findViewById(R.id.ll_body_layout)
        val headImage: CircleImageView = itemView.findViewById(R.id.iv_head)
        val headBackground: ImageView = itemView.findViewById(R.id.iv_head_bg)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)

        val timeLayout: LinearLayout = itemView.findViewById(R.id.ll_time_layout)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val dayView: TextView = itemView.findViewById(R.id.tv_day)

        val keepTimeLayout: RelativeLayout = itemView.findViewById(R.id.rl_keep_time_layout)
        val keepTimeView: TextView = itemView.findViewById(R.id.tv_keep_time)
        val rootView: RelativeLayout = itemView.findViewById(R.id.rootView)
        val arrowView: ImageView = itemView.findViewById(R.id.iv_arrow)

        val noFriendView: TextView = itemView.findViewById(R.id.iv_no_friend_bg)

        val keepView: TextView = itemView.findViewById(R.id.tv_keep)

        val frameLayout: FrameLayout = itemView.findViewById<View>(R.id.frame_layout) as FrameLayout
    }

    /**
     * Glide target bound to one holder; it wraps the loaded bitmap in a BitmapDrawable and sets it
     * as that holder's rootView background.
     */
    internal inner class IntimateBackgroundTarget(private val holder: IntimateViewHolder) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
            setBackgroundBitmap(resource, glideAnimation)
        }

        fun setBackgroundBitmap(bg: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
            val drawable = BitmapDrawable(bg)
            holder.rootView.background = drawable
        }
    }
}
