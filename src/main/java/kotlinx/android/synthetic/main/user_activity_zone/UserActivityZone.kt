/*
 * Gives an activity typed accessors for the zone layout's wealth, charm, sex and thumb images, the
 * age row and text, the head frame, the second-online and auth images and the tag view. Each read
 * repeats findViewById and throws NullPointerException when the id is missing.
 */
package kotlinx.android.synthetic.main.user_activity_zone

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinovik.app.R

/**
 * The views of res/layout/user_activity_zone.xml, looked up by id on the activity.
 */
val Activity.zone_player_wealth_iv: ImageView get() = findViewById<ImageView>(R.id.zone_player_wealth_iv)!!
val Activity.zone_player_charm_iv: ImageView get() = findViewById<ImageView>(R.id.zone_player_charm_iv)!!
val Activity.zone_player_age_ly: LinearLayout get() = findViewById<LinearLayout>(R.id.zone_player_age_ly)!!
val Activity.zone_player_sex_iv: ImageView get() = findViewById<ImageView>(R.id.zone_player_sex_iv)!!
val Activity.zone_player_age_tv: TextView get() = findViewById<TextView>(R.id.zone_player_age_tv)!!
val Activity.zone_player_thumb_iv: ImageView get() = findViewById<ImageView>(R.id.zone_player_thumb_iv)!!
val Activity.head_frame: ImageView get() = findViewById<ImageView>(R.id.head_frame)!!
val Activity.iv_second_online: ImageView get() = findViewById<ImageView>(R.id.iv_second_online)!!
/**
 * The only accessor here typed as plain View, so it offers no image or text members.
 */
val Activity.zone_player_tag: View get() = findViewById<View>(R.id.zone_player_tag)!!
val Activity.iv_auth: ImageView get() = findViewById<ImageView>(R.id.iv_auth)!!
