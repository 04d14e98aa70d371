/*
 * Gives a view typed accessors for this layout's next button, password and code fields, resend
 * text, eye frame and image and phone title. Lookups search the receiver's subtree anew on each
 * read and throw NullPointerException on a missing id.
 */
package kotlinx.android.synthetic.main.inspect_confirm_password.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prinovik.app.R
import com.prinovik.app.widgets.view.ClearEditText

/**
 * The views of res/layout/inspect_confirm_password.xml, looked up by id inside the view that holds
 * the layout.
 */
val View.btn_next: TextView get() = findViewById<TextView>(R.id.btn_next)!!
val View.et_password: ClearEditText get() = findViewById<ClearEditText>(R.id.et_password)!!
/**
 * Typed as ClearEditText like the password field, so both share that widget's members.
 */
val View.verification_code_view: ClearEditText get() = findViewById<ClearEditText>(R.id.verification_code_view)!!
val View.tv_resend: TextView get() = findViewById<TextView>(R.id.tv_resend)!!
val View.fl_eye: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_eye)!!
val View.ibt_eye: ImageView get() = findViewById<ImageView>(R.id.ibt_eye)!!
val View.tv_phone_title: TextView get() = findViewById<TextView>(R.id.tv_phone_title)!!
