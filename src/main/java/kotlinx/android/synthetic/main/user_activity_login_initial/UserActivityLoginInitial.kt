/*
 * Gives an activity typed accessors for the initial login layout: a video view, its container,
 * feedback and phone-login texts, a ShareView, the bottom and privacy rows and the lastLoginView
 * image. Every read runs findViewById again, so repeated reads each pay for a tree search.
 */
package kotlinx.android.synthetic.main.user_activity_login_initial

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinovik.app.R
import com.prinovik.app.user.login.view.ShareView

/**
 * The views of res/layout/user_activity_login_initial.xml, looked up by id on the activity.
 */
val Activity.videoView: VideoView get() = findViewById<VideoView>(R.id.videoView)!!
val Activity.container: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.container)!!
val Activity.tvFeedback: TextView get() = findViewById<TextView>(R.id.tvFeedback)!!
val Activity.tvPhoneLogin: TextView get() = findViewById<TextView>(R.id.tvPhoneLogin)!!
/**
 * Typed as ShareView, so its own members are reachable without a cast.
 */
val Activity.sv_login_third_type: ShareView get() = findViewById<ShareView>(R.id.sv_login_third_type)!!
val Activity.bottom_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.bottom_layout)!!
val Activity.ll_privacy: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_privacy)!!
val Activity.iv_privacy: ImageView get() = findViewById<ImageView>(R.id.iv_privacy)!!
val Activity.tv_privacy_content: TextView get() = findViewById<TextView>(R.id.tv_privacy_content)!!
val Activity.lastLoginView: ImageView get() = findViewById<ImageView>(R.id.lastLoginView)!!
