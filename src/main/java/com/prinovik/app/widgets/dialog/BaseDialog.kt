/*
 * Base for the app's dialogs: it wraps a subclass's content view in an outer and an inner
 * LinearLayout, sizes the inner one from screen ratios, and runs optional show and dismiss
 * animations. The constructor sets up a titleless, transparent, dimmed window. onCreate builds
 * outer layout, content layout and subclass view, then sets the outer layout as the window
 * content. onAttachedToWindow applies the ratio sizing and starts the show animation or the
 * auto-dismiss timer, and dismiss plays the dismiss animation before finishDismiss closes the
 * window. The animating and dismissing flags and the timed auto-dismiss setting decide whether
 * touches and Back reach the dialog.
 */
package com.prinovik.app.widgets.dialog

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import com.prinovik.app.R
import com.prinovik.app.widgets.dialog.anim.DialogAnimator
import com.dalvenix.core.util.ManagedDialog
import com.dalvenix.core.util.ManagedDialogDismissCallback
import com.dalvenix.core.util.ManagedDialogHelper

/**
 * T must be the subclass itself, because the fluent setters return this through an unchecked cast
 * to T.
 */
abstract class BaseDialog<T : BaseDialog<T>>(context: Context) : Dialog(context), ManagedDialog {

    /**
     * Constructor context, used for display metrics, the two layouts and showDialog's
     * live-Activity check.
     */
    protected var mContext: Context

    /**
     * 外部容器布局
     */
    protected var outerLayout: LinearLayout? = null

    /**
     * 内部内容布局
     */
    protected var contentLayout: LinearLayout? = null

    /**
     * 显示屏幕的宽（像素）高（像素）
     */
    private lateinit var displayMetrics: DisplayMetrics

    /**
     * 对话框内容View
     */
    private var contentView: View? = null

    /**
     * 当前屏幕可用高度
     */
    private var availableHeight: Float = 0F
    /**
     * 点击外部区域是否关闭对话框
     */
    private var canceledOnTouchOutside: Boolean = false

    /**
     * A null show animation makes onAttachedToWindow start the auto-dismiss timer at once; a null
     * dismiss animation makes dismiss close the window immediately.
     */
    private var showAnimation: DialogAnimator? = null
    private var dismissAnimation: DialogAnimator? = null

    /**
     * 为true时外部布局包裹内容，否则铺满可用区域
     */
    private var centered: Boolean = false

    /**
     * The concrete subclass's simple name, used as the log tag.
     */
    private var tag: String = ""

    /**
     * 是否正在进行关闭动画
     */
    private var dismissing: Boolean = false

    /**
     * 是否正在播放显示动画
     */
    private var animating: Boolean = false

    /**
     * Closes the dialog on its own only together with a delay above zero (see autoDismissTimed).
     */
    private var autoDismiss: Boolean = false

    /**
     * Milliseconds, counted from the end of the show animation, or from attachment when there is
     * none.
     */
    private var autoDismissDelay: Long = 1500

    /**
     * Runs from finishDismiss after the window is dismissed, separately from the two listeners
     * below.
     */
    private var dismissCallback: DismissCallback? = null

    private var onDismissCallback: ManagedDialogDismissCallback? = null

    /**
     * Kept here because the framework holds only one dismiss listener, which
     * installDismissListener shares with the managed callback.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 对话框的宽比例
     */
    private var widthRatio: Float = 1f

    /**
     * 对话框的高比例
     */
    private var heightRatio: Float = 0f

    /**
     * setupWindow must run first, since requestWindowFeature has to come before any content is
     * set; onCreate sets the content later.
     */
    init {
        setupWindow()
        this.mContext = context
        tag = this.javaClass.simpleName

        // Outside taps close the dialog by default, and this also sets the field the outer
        // layout's click listener reads.
        setCanceledOnTouchOutside(true)
        Log.d(tag, "constructor")
    }

    fun getContentView(): View? {
        return contentView
    }

    protected fun setAvailableHeight(height: Float) {
        this.availableHeight = height
    }

    fun setCentered(centered: Boolean) {
        this.centered = centered
    }

    /**
     * The transparent background lets only the layouts show, and the NoAnimationDialog style
     * applies unless showWithAnimation swaps it.
     */
    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setWindowAnimations(R.style.NoAnimationDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(tag, "onCreate")
        displayMetrics = mContext.resources.displayMetrics
        // Screen height minus the status bar, for example 2340 - 84 = 2256 px; this overwrites any
        // value set through setAvailableHeight before onCreate.
        availableHeight = displayMetrics.heightPixels - ScreenUtils.getStatusBarHeight(mContext).toFloat()

        outerLayout = LinearLayout(mContext)
        outerLayout?.gravity = Gravity.CENTER

        contentLayout = LinearLayout(mContext)
        contentLayout?.orientation = LinearLayout.VERTICAL

        // The subclass view is created once, here, and nested inside the content layout.
        contentView = createContentView()
        contentLayout?.addView(contentView)
        outerLayout?.addView(contentLayout)

        onContentAttached(contentView)

        // Centered dialogs wrap their content so window gravity and showAtPosition offsets place
        // them; otherwise the outer layout fills the screen width and available height and centers
        // the content.
        if (centered) {
            setContentView(outerLayout!!, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        } else {
            setContentView(outerLayout!!, ViewGroup.LayoutParams(
                    displayMetrics.widthPixels,
                    availableHeight.toInt()))
        }

        // The outer layout covers the area around the content inside the window, so outside taps
        // are handled here rather than by the framework.
        outerLayout?.setOnClickListener {
            if (canceledOnTouchOutside) {
                dismiss()
            }
        }

        // A clickable content view consumes taps on itself, so only taps on the surrounding outer
        // layout reach the dismiss listener above.
        contentView?.isClickable = true
    }

    /**
     * 返回对话框内容View; by default the layout of getLayoutId, handed to bindView
     */
    open fun createContentView(): View {
        // With a null parent, the root's layout params from the XML are dropped; getLayoutId
        // returns 0 unless overridden, so a subclass must override it or this method.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        bindView(DialogViewHolder(view))
        return view
    }

    /**
     * The content layout of a dialog that binds its views in bindView.
     */
    open fun getLayoutId(): Int = 0

    open fun bindView(holder: DialogViewHolder) {}

    /**
     * 可返回内容View，获取响应控件的点击事件
     */
    fun onContentAttached(view: View?) {}

    /**
     * Runs after show attaches the window, so ratios and animations set before show take effect
     * here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Log.d(tag, "onAttachedToWindow")

        onPrepareContent()

        // A ratio of 0 wraps the content; otherwise it is a fraction of the screen width, for
        // example 0.8 of 1080 px gives 864 px.
        val width = if (widthRatio == 0f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (displayMetrics.widthPixels * widthRatio).toInt()
        }
        // A height ratio of 1 uses the full available height; 0.5 of 2256 px gives 1128 px.
        val height = if (heightRatio == 0f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (if (heightRatio == 1f) {
                availableHeight
            } else {
                availableHeight * heightRatio
            }).toInt()
        }

        // Replaces the layout params the content layout received when it was added in onCreate.
        contentLayout?.layoutParams = LinearLayout.LayoutParams(width, height)
        // With a show animation, auto-dismiss is scheduled when it ends or is cancelled. Without
        // one, it is scheduled immediately.
        showAnimation?.setAnimatorListener(object : DialogAnimator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                animating = true
            }

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                animating = false
                scheduleAutoDismiss()
            }

            override fun onAnimationCancel(animator: Animator) {
                animating = false
                scheduleAutoDismiss()
            }
        })?.let {
            // Starts only when the listener call yields an animator, and returns so the
            // no-animation path below is skipped.
            it.start(contentLayout)
            return
        }
        DialogAnimator.reset(contentLayout)
        scheduleAutoDismiss()
    }

    /**
     * 子类实现需要显示的内容
     */
    open fun onPrepareContent() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val view = window?.decorView
            // A decor view of zero width or height after gaining focus gets one more layout pass.
            if ((view?.height == 0 || view?.width == 0)) {
                view?.requestLayout()
                Log.d(tag, "布局异常，重新布局")
            }
        }
    }

    /**
     * Final so the field and the framework flag cannot drift apart; the field is needed because
     * outside taps usually land on the outer layout inside the window.
     */
    final override fun setCanceledOnTouchOutside(cancel: Boolean) {
        this.canceledOnTouchOutside = cancel
        super.setCanceledOnTouchOutside(cancel)
    }

    override fun show() {
        Log.d(tag, "show")
        try {
            // Exceptions from showing, such as a window token whose activity is gone, are printed
            // and swallowed.
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(tag, "onStart")
    }

    override fun onStop() {
        super.onStop()
        Log.d(tag, "onStop")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(tag, "onDetachedFromWindow")
    }

    override fun dismiss() {
        Log.d(tag, "dismiss")
        // Cancels a pending auto-dismiss so it cannot fire again while the dismiss animation runs.
        handler.removeCallbacks(autoDismissRunnable)
        if (dismissAnimation != null) {
            dismissAnimation?.setAnimatorListener(object : DialogAnimator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    dismissing = true
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    dismissing = false
                    finishDismiss()
                }

                override fun onAnimationCancel(animator: Animator) {
                    dismissing = false
                    finishDismiss()
                }
            })?.let {
                // The window closes later, from the end or cancel callback through finishDismiss.
                it.start(contentLayout)
                return
            }
        }
        finishDismiss()
    }

    /**
     * Calling this directly closes the dialog without the dismiss animation.
     */
    fun finishDismiss() {
        handler.removeCallbacks(autoDismissRunnable)
        super.dismiss()
        if (dismissCallback != null) {
            dismissCallback?.onDismissed()
        }
    }

    /**
     * 使用动画资源的显示方式
     * @param animRes Int 动画资源id
     */
    open fun showWithAnimation(@StyleRes animRes: Int) {
        window?.setWindowAnimations(animRes)
        show()
    }

    /**
     * 仅支持居中方式加载对话框的场景下使用该函数
     * @param gravity Int
     * @param x Int x轴偏移 单位px
     * @param y Int y轴偏移 单位px
     */
    fun showAtPosition(gravity: Int, x: Int, y: Int) {
        // Only centered dialogs move, since the others already fill the screen width; x and y are
        // pixel offsets from the given gravity edge.
        if (centered) {
            val params = window?.attributes
            window?.setGravity(gravity)
            params?.x = x
            params?.y = y
        }
        show() // 显示对话框
    }

    /**
     * 显示在左上位置
     */
    fun showAtTopLeft(x: Int, y: Int) {
        // Positions the dialog by its top-left corner; like showAtPosition, it only moves centered
        // dialogs.
        showAtPosition(Gravity.START or Gravity.TOP, x, y)
    }

    /**
     * 设置遮罩层开关
     */
    fun setDimBehind(isDimBehind: Boolean): T {
        if (isDimBehind) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return this as T
    }

    fun setWidthRatio(widthRatio: Float): T {
        this.widthRatio = widthRatio
        return this as T
    }

    fun setHeightRatio(heightRatio: Float): T {
        this.heightRatio = heightRatio
        return this as T
    }

    /**
     * 设置显示动画
     */
    fun setShowAnimation(animation: DialogAnimator?): T {
        this.showAnimation = animation
        return this as T
    }

    fun setAutoDismiss(autoDismiss: Boolean): T {
        this.autoDismiss = autoDismiss
        return this as T
    }

    fun setAutoDismissDelay(delay: Long): T {
        this.autoDismissDelay = delay
        return this as T
    }

    /**
     * Bound to the main looper, so the auto-dismiss runnable always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Goes through dismiss, so a timed close still plays the dismiss animation.
     */
    private val autoDismissRunnable = Runnable { dismiss() }

    /**
     * Auto-dismiss runs only with a delay above zero; the timer and the blocked touches both follow
     * this one rule.
     */
    private val autoDismissTimed: Boolean
        get() = autoDismiss && autoDismissDelay > 0

    /**
     * Removing any pending runnable first keeps a single timer, even when the show animation both
     * cancels and ends or the window is attached again.
     */
    private fun scheduleAutoDismiss() {
        handler.removeCallbacks(autoDismissRunnable)
        if (autoDismissTimed) {
            handler.postDelayed(autoDismissRunnable, autoDismissDelay)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches are swallowed while animating, and for the dialog's whole life when auto-dismiss
        // is on with a delay above zero. Back is ignored under the same rule.
        return if (dismissing || animating || autoDismissTimed) {
            // Returning true consumes the event, so neither the outer layout nor the content sees
            // it.
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onBackPressed() {
        if (!dismissing && !animating && !autoDismissTimed) {
            super.onBackPressed()
        }
    }

    fun setDismissCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }

    /**
     * The entry point for ManagedDialogHelper: the dialog shows only over a live Activity, and the
     * helper is told of a failure both when the context is not one and when showing throws.
     */
    override fun showDialog() {
        try {
            if (this.mContext is Activity && !(this.mContext as Activity).isDestroyed && !(this.mContext as Activity).isFinishing) {
                Log.d(tag, "show")
                super.show()
                return
            }
            ManagedDialogHelper.instance.onShowFailed(this)
        } catch (e: Exception) {
            ManagedDialogHelper.instance.onShowFailed(this)
        }
    }

    override fun setOnDismissCallback(callback: ManagedDialogDismissCallback) {
        onDismissCallback = callback;
        installDismissListener();
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener;
        installDismissListener();
    }

    private fun installDismissListener() {
        // A single framework listener calls the plain listener first, then the managed callback
        // with this dialog; both setters reinstall it, so either order of calls keeps both.
        super.setOnDismissListener { dialog ->
            dismissListener?.onDismiss(dialog)
            onDismissCallback?.onDismiss(this)
        }
    }
}
