/*
 * Builds the common prompt entirely in code on top of BaseDialog, calling setCentered(true) and
 * setWidthRatio(0.8f) on creation. Texts and flags live in fields, and bindTexts copies them to
 * the views after every setter, once when createContentView builds the views, and again from
 * onPrepareContent. Before the views exist the copy does nothing, so values set early appear when
 * the content is built. Button taps read the listener fields at tap time, so listeners may be
 * replaced at any moment.
 */
package com.prinovik.app.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's common prompt: an optional title, a message and a cancel and a confirm button, with an
 * optional close mark. A button with a listener only runs it (the listener closes the dialog when
 * it should); a button without one closes the dialog. Texts may be set before or after the dialog
 * is shown.
 */
class CommonDialog(context: Context) : BaseDialog<CommonDialog>(context) {

    private var titleText: CharSequence? = null
    private var messageText: CharSequence? = null
    /**
     * Default button labels, used until setConfirmText or setCancelText replace them.
     */
    private var confirmText: CharSequence = "确定"
    private var cancelText: CharSequence = "取消"
    private var closeVisible = false

    private var confirmListener: DialogConfirmListener? = null
    private var cancelListener: DialogCancelListener? = null

    /**
     * Null until createContentView runs; bindTexts skips any view that is still null.
     */
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var closeView: TextView? = null

    init {
        setCentered(true)
        setWidthRatio(0.8f)
    }

    override fun createContentView(): View {
        // Sizes are dp converted to pixels: on a density-3 screen the padding is 60 px and each
        // button is 132 px high.
        val density = mContext.resources.displayMetrics.density
        val padding = (20 * density).toInt()

        val root = LinearLayout(mContext)
        root.orientation = LinearLayout.VERTICAL
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 10 * density
        }
        // Top padding is half of the other sides, for example 10 dp against 20 dp.
        root.setPadding(padding, padding / 2, padding, padding)

        val close = TextView(mContext)
        close.text = "×"
        close.setTextColor(0xFF999999.toInt())
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        close.gravity = Gravity.END
        // The close mark always just dismisses; no listener is involved.
        close.setOnClickListener { dismiss() }
        root.addView(close, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        closeView = close

        val title = TextView(mContext)
        title.setTextColor(0xFF333333.toInt())
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        title.gravity = Gravity.CENTER
        title.setPadding(0, padding / 2, 0, padding / 2)
        root.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        titleView = title

        val message = TextView(mContext)
        message.setTextColor(0xFF666666.toInt())
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        message.gravity = Gravity.CENTER
        message.setPadding(0, padding / 2, 0, padding)
        root.addView(message, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        messageView = message

        val buttons = LinearLayout(mContext)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = button(0xFF999999.toInt())
        cancel.setOnClickListener {
            // The listener is read into a local at tap time, so the one set last runs, and a null
            // one falls back to dismissing.
            val listener = cancelListener
            if (listener != null) {
                listener.onCancel()
            } else {
                dismiss()
            }
        }
        val confirm = button(0xFFFF5C8D.toInt())
        confirm.setOnClickListener {
            val listener = confirmListener
            if (listener != null) {
                listener.onConfirm()
            } else {
                dismiss()
            }
        }
        // Width 0 with weight 1 on both buttons splits the row into equal halves, with cancel
        // added before confirm.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, (44 * density).toInt(), 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, (44 * density).toInt(), 1f))
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        cancelView = cancel
        confirmView = confirm

        // Applies any texts that were stored before the views existed.
        bindTexts()
        return root
    }

    private fun button(color: Int): TextView {
        val view = TextView(mContext)
        view.setTextColor(color)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.gravity = Gravity.CENTER
        return view
    }

    override fun onPrepareContent() {
        bindTexts()
    }

    /**
     * Copies the stored texts into the views, once they exist. An empty title hides the title.
     */
    private fun bindTexts() {
        titleView?.let {
            it.text = titleText
            it.visibility = if (TextUtils.isEmpty(titleText)) View.GONE else View.VISIBLE
        }
        messageView?.let {
            it.text = messageText
            it.visibility = if (TextUtils.isEmpty(messageText)) View.GONE else View.VISIBLE
        }
        confirmView?.text = confirmText
        cancelView?.text = cancelText
        // The close mark starts hidden because closeVisible defaults to false.
        closeView?.visibility = if (closeVisible) View.VISIBLE else View.GONE
    }

    /**
     * Overrides the dialog's own setTitle so the text lands in this layout's title view; a null or
     * empty title hides the view.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title
        bindTexts()
    }

    fun setMessage(message: CharSequence?) {
        messageText = message
        bindTexts()
    }

    /**
     * Same as setMessage.
     */
    fun setContent(content: CharSequence?) {
        setMessage(content)
    }

    fun setConfirmText(text: CharSequence) {
        confirmText = text
        bindTexts()
    }

    fun setPositiveText(text: CharSequence) {
        setConfirmText(text)
    }

    fun setPositiveButton(text: CharSequence) {
        setConfirmText(text)
    }

    fun setCancelText(text: CharSequence) {
        cancelText = text
        bindTexts()
    }

    fun setNegativeText(text: CharSequence) {
        setCancelText(text)
    }

    fun setNegativeButton(text: CharSequence) {
        setCancelText(text)
    }

    fun setCloseVisible(visible: Boolean) {
        closeVisible = visible
        bindTexts()
    }

    /**
     * Only stored; the confirm click handler reads this field on each tap.
     */
    fun setConfirmListener(listener: DialogConfirmListener?) {
        confirmListener = listener
    }

    fun setCancelListener(listener: DialogCancelListener?) {
        cancelListener = listener
    }

    fun setCancelOnTouchOutside(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}
