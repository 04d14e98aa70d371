/*
 * Shows a queue of channel-join entries one at a time, either as a Lottie animation with the
 * player's avatar and decorations injected into its image slots, or as a text banner that slides
 * in from the right, pauses and fades out. showPlayer picks an animation URL from the player's
 * in-use effects and enqueues the pair after 500 ms. enqueue starts showNext only while nothing is
 * playing. display chooses the Lottie or text path, and both end in this view's onAnimationEnd,
 * which calls showNext until the queue drains and the view hides. The view observes its context's
 * lifecycle so onDestroy can stop pending posts and animations.
 */
package com.prinovik.app.widgets

import android.animation.Animator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bumptech.glide.Glide
import com.lansabex.utils.lottie.LottieManager
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.effect.EffectService
import com.kerry.image.transform.IconTransformation
import com.prinovik.app.R
import com.prinovik.app.common.image.BitmapScaler
import com.prinovik.app.utils.BitmapUtils
import com.prinovik.app.utils.ScreenUtils
import com.prinovik.app.utils.SpanUtils
import com.prinovik.app.widgets.view.AvatarView
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.baseview.BaseFrameLayout
import proto.nano.GiftProtoMessages
import proto.nano.RankItem
import kotlin.Pair
import kotlinx.coroutines.Dispatchers

class UserJoinChannelAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFrameLayout(context, attrs, defStyleAttr), Animator.AnimatorListener, LifecycleObserver {
    /**
     * Pending entries, each paired with its animation URL; an empty URL means the entry is shown
     * as a text banner.
     */
    private val queue = mutableListOf<Pair<GiftProtoMessages.AdminEntry, String>>()
    private var fadeAnimator: ViewPropertyAnimator? = null
    private var currentItem: Pair<GiftProtoMessages.AdminEntry, String>? = null
    private val textView: TextView
    /**
     * Set by onDestroy and checked before a composition loaded in the background is applied.
     */
    private var isDestroyed = false

    private val avatarView: AvatarView
    private val animationView: LottieAnimationView

    /**
     * The children are created before init() because init() configures them and adds them to the
     * layout.
     */
    init {
        textView = TextView(context)
        animationView = LottieAnimationView(context)
        avatarView = AvatarView(context)

        init()
    }

    private fun init() {
        // The view starts hidden, and showNext hides it again once the queue is empty.
        visibility = View.GONE
        setupTextView()
        addChildViews()
        // Registration works when the context, or the base context of one ContextWrapper layer, is
        // a LifecycleOwner; otherwise no observer is added and onDestroy is never triggered by a
        // lifecycle.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        } else if (context is ContextWrapper) {
            ((context as ContextWrapper).baseContext as? LifecycleOwner)
                ?.lifecycle
                ?.addObserver(this)
        }
    }

    private fun setupTextView() {
        textView.setBackgroundResource(R.drawable.room_user_join_channel_animation_bg)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.sb_come))
        val hPadding = resources.getDimensionPixelSize(R.dimen.room_user_join_channel_view_v_padding)
        textView.setPadding(hPadding, 0, hPadding, 0)
        textView.gravity = Gravity.CENTER_VERTICAL
        // The banner is 28dp tall, pinned to the bottom end corner, 15dp above the bottom edge.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ScreenUtils.dp2px(28f)
        )
        layoutParams.bottomMargin = ScreenUtils.dp2px(15f)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.leftMargin = ScreenUtils.dp2px(26f)
        this.addView(textView, layoutParams)
    }

    private fun addChildViews() {
        // Listening to the Lottie view means the end of its playback advances the queue through
        // onAnimationEnd.
        this.animationView.addAnimatorListener(this)
        this.addView(
            this.animationView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )

        // The avatar view is 140dp wide and 28dp tall, both scaled. The negative top margin equal
        // to its height moves it up out of the frame's area, while its content still reaches the
        // animation through createBitmap.
        val avatarSize = AvatarView.getScaledFloat(ScreenUtils.dp2px(28f)).toInt()
        this.addView(
            this.avatarView,
            FrameLayout.LayoutParams(AvatarView.getScaledFloat(ScreenUtils.dp2px(140f)).toInt(), avatarSize).apply {
                topMargin = -avatarSize
            }
        )
    }

    /**
     * Queues the entry without resetting the display; its head entry is removed from the queue
     * when shown.
     */
    fun show(player: GiftProtoMessages.AdminEntry) {
        showPlayer(player, false, false)
    }

    /**
     * Read by showNext. Every showPlayer call overwrites it, so the latest call decides how all
     * queued entries are taken.
     */
    private var keepFirstInQueue = false
    /**
     * Main-looper handler for every delayed enqueue and post, so removeCallbacksAndMessages(null)
     * drops them all at once.
     */
    private val myHandler by lazy { Handler(Looper.getMainLooper()) }
    private var lastEndTime = 0L
    fun showPlayer(
        player: GiftProtoMessages.AdminEntry,
        adminPlusBeat: Boolean,
        keepFirstInQueue: Boolean
    ) {
        this.keepFirstInQueue = keepFirstInQueue
        var route = ""
        // A reset drops queued and delayed entries and hides both the banner and the animation, so
        // the new entry shows next.
        if (adminPlusBeat) {
            // drop pending entries and stop what is currently shown
            myHandler.removeCallbacksAndMessages(null)
            queue.clear()
            isAnimating = false
            // Clearing the listener before cancel keeps the cancelled banner animation from
            // calling fadeOut or showNext.
            textView.animate().setListener(null).cancel()
            textView.visibility = View.GONE
            animationView.cancelAnimation()
            animationView.visibility = View.GONE
        }
        // The route comes from the first in-use effect that the service resolves with type 15; a
        // null showUrl leaves the route empty, which selects the text banner.
        player.effect?.iterator()?.let {
            for (effectEntry in it) {
                if (!effectEntry.isUse) continue
                val effect = ServiceContainer.get(EffectService::class.java).getEffectByType(effectEntry.id, 15)
                if (effect != null) {
                    route = effect.showUrl ?: ""
                    break
                }
            }
        }
        // Because the enqueue is posted through myHandler, a later reset or onDestroy within 500
        // ms cancels it.
        myHandler.postDelayed({ enqueue(player to route) }, 500)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        myHandler.removeCallbacksAndMessages(null)
        animationView.cancelAnimation()
        animationView.removeAllUpdateListeners()
        fadeAnimator?.cancel()
        fadeAnimator?.setListener(null)
        textView.clearAnimation()
    }

    /**
     * True from display until showNext finds the queue empty; while true, enqueue only appends.
     */
    private var isAnimating = false

    /**
     * Example: with A playing, enqueue(B) just appends B, and A's onAnimationEnd later calls
     * showNext, which takes B.
     */
    private fun enqueue(item: Pair<GiftProtoMessages.AdminEntry, String>) {
        queue.add(item)
        if (!isAnimating) {
            showNext()
        }
    }

    private fun showNext() {
        if (queue.isNotEmpty()) {
            // With keepFirstInQueue set, the head is shown but left in place, so each later
            // showNext returns that same entry again.
            val entry = if (keepFirstInQueue && queue.isNotEmpty()) {
                queue[0]
            } else {
                queue.removeAt(0)
            }
            display(entry)
        } else {
            isAnimating = false
            visibility = View.GONE
        }
    }

    private fun display(item: Pair<GiftProtoMessages.AdminEntry, String>) {
        isAnimating = true
        currentItem = item
        // For the animation path the frame is shown at once with the banner hidden; the text path
        // sets visibility itself in showName.
        if (item.second.isNotEmpty()) {
            visibility = VISIBLE
            textView.visibility = GONE
            loadAnimation(item)
        } else {
            showName(item.first)
        }
    }

    /**
     * Loads the composition and bitmaps off the main thread, because loadBitmap blocks on Glide's
     * get(), which cannot run on the main thread. The loaded result is then applied through
     * myHandler.
     */
    private fun loadAnimation(pair: Pair<GiftProtoMessages.AdminEntry, String>) {
        animationView.setImageDrawable(null)
        animationView.cancelAnimation()
        launchCoroutine(Dispatchers.IO) {
            val info =
                LottieManager.loadLottieComposition(context, pair.second)
            val entry = pair.first   // 用户数据
            val effectList =
                entry.effect.takeIf { !it.isNullOrEmpty() }?.let {
                    loadEffectBitmaps(it)
                }

            // 头像框 和 装饰物
            launchCoroutine(Dispatchers.Main) {
                avatarView.setInfo(
                    entry.wealthLevel ?: 0,
                    entry.charmLevel ?: 0,
                    entry.name ?: "",
                    info?.nameColor ?: "",
                    info?.detailColor ?: "",
                    effectList
                )
            }

            // 头像data
            val avatarSize = AvatarView.getScaledFloat(ScreenUtils.dp2px(20f)).toInt()
            var avatarIcon: Bitmap? = null

            try {
                avatarIcon = loadBitmap(pair.first.icon)
            } catch (e: Exception) {
                Logger.error("UserJoinChannelAnimationView", "Exception", e)
            }
            // A failed or null avatar load falls back to the default user drawable, scaled to an
            // avatarSize square.
            if (null == avatarIcon) {
                avatarIcon =
                    BitmapUtils.INSTANCE.scaleBitmap(
                        (ContextCompat.getDrawable(
                            context,
                            R.drawable.default_all_user
                        ) as BitmapDrawable).bitmap,
                        avatarSize,
                        avatarSize
                    )
            }
            val finalAvatarIcon = avatarIcon
            myHandler.post {
                // Without a composition the same entry is shown as a text banner. isAnimating
                // stays true, so the queue waits for that banner to end.
                if (null == info) {
                    showName(pair.first)
                    return@post
                }
                if (isDestroyed) return@post
                // Slot img_0 receives the avatar, and slot img_1 receives a bitmap rendered from
                // avatarView. Every other asset comes from the composition's own delegate.
                animationView.setImageAssetDelegate(object : ImageAssetDelegate {
                    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
                        when (asset.fileName) {
                            "img_0.png" -> return finalAvatarIcon
                            "img_1.png" -> return if (null == context) info.imageAssetDelegate?.fetchBitmap(asset) else avatarView.createBitmap()
                        }
                        return info.imageAssetDelegate?.fetchBitmap(asset)
                    }
                })
                animationView.setComposition(info.composition!!)
                animationView.visibility = VISIBLE
                // When playback finishes, the listener added in addChildViews calls
                // onAnimationEnd, which shows the next entry.
                animationView.playAnimation()
            }
        }
    }

    // 获取用户装饰
    private fun loadEffectBitmaps(array: Array<RankItem.EffectEntry>): ArrayList<Bitmap> {
        return array.mapNotNull {
            val widgetItem =
                ServiceContainer.get(EffectService::class.java)
                    .getEffectByType(it.id, 7)
            if (!TextUtils.isEmpty(widgetItem?.url)) {
                val widgetUrl = widgetItem!!.url
                loadBitmap(widgetUrl, 50)
            } else {
                null
            }

        }
            .toCollection(
                ArrayList()
            )
    }

    /**
     * Requests a resized URL, has Glide decode it at size by size with IconTransformation, blocks
     * for the result and scales it to a size square. Any exception yields null. Decorations use
     * 50, and the avatar uses the default 60.
     */
    private fun loadBitmap(bitmapUrl: String, size: Int = 60): Bitmap? {
        return try {
            val sizedUrl = ImageUrls.resize(bitmapUrl, 0, size)
            val view: Bitmap? = Glide.with(context)
                .load(sizedUrl)
                .asBitmap()
                .override(size, size)
                .transform(IconTransformation(context))
                .into(size, size)
                .get()
            if (view != null) BitmapScaler.scale(view, size, size) else null

        } catch (e1: Exception) {
            e1.printStackTrace()
            Logger.warn(TAG, "getIcon throw Exception")
            null
        }
    }

    /**
     * Builds the banner text from the name, the wealth and charm badges and a localized suffix,
     * then starts the slide-in after a post.
     */
    private fun showName(player: GiftProtoMessages.AdminEntry?) {
        // An entry without a name displays nothing and moves on to the next entry.
        if (TextUtils.isEmpty(player?.name)) {
            myHandler.post { showNext() }
            return
        }

        val builder = SpannableStringBuilder()
        val name: String = player?.name ?: ""
        builder.append(name)

        SpanUtils.helper.appendBadges(
            context, builder, player?.wealthLevel ?: 0, player?.charmLevel ?: 0
        )
        val text: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Version >= 7.0
            // New players get the float_sb_coming_first string; all others get float_sb_coming.
            text = if (player?.isNew == true) Html.fromHtml(
                context.getString(R.string.float_sb_coming_first),
                Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(
                context.getString(R.string.float_sb_coming),
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            text = if (player?.isNew == true) Html.fromHtml(context.getString(R.string.float_sb_coming_first)) else Html.fromHtml(
                context.getString(
                    R.string.float_sb_coming
                )
            )
        }
        textView.text = builder.append(text)
        textView.visibility = VISIBLE

        // INVISIBLE keeps the view in layout while it is hidden. The posted block then runs after
        // the new text has normally been measured, so resetPosition reads the right width.
        visibility = INVISIBLE
        myHandler.post {
            resetPosition()
            slideIn()
            visibility = VISIBLE
        }
    }

    companion object {
        private const val TAG = "UserJoinChannelAnimationView"
    }

    /**
     * Places the banner's left edge half its width before the screen's right edge and fully
     * transparent. Example: on a 1080px screen with a 400px banner, x starts at 880.
     */
    private fun resetPosition() {
        textView.x = ScreenUtils.getScreenWidth()
            .toFloat() - textView.width / 2
        textView.alpha = 0f
    }

    /**
     * Slides left by half the width plus the margin dimen while fading in over 700 ms; when done,
     * fadeOut begins. Example: with 400px and margin m, x moves from 880 to 680 - m.
     */
    private fun slideIn() {
        fadeAnimator = textView
            .animate()
            .alpha(1f)
            .translationXBy(
                -textView.width
                    .toFloat() / 2 - resources.getDimensionPixelSize(
                    R.dimen.room_user_join_channel_view_margin
                )
            )
            .setDuration(700)
            .setInterpolator(AccelerateInterpolator(2f))
            .setStartDelay(0)
        fadeAnimator?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                fadeOut()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        fadeAnimator?.start()
    }

    /**
     * After a 1000 ms pause, moves another half width left while fading out over 700 ms. Example:
     * x moves from 680 - m to 480 - m. The listener is this view, so the queue advances when the
     * fade ends.
     */
    private fun fadeOut() {
        textView
            .animate()
            .alpha(0f)
            .translationXBy(-textView.width.toFloat() / 2)
            .setDuration(700)
            .setInterpolator(AccelerateInterpolator(2f))
            .setListener(this)
            .setStartDelay(1000)
            .start()
    }

    /**
     * Shared end point for Lottie playback and the banner fade-out. It records the end time and
     * shows the next entry, or hides the view when the queue is empty.
     */
    override fun onAnimationEnd(animator: Animator) {
        Logger.info(TAG, "onAnimationEnd")
        lastEndTime = SystemClock.elapsedRealtime()
        showNext()
    }

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
