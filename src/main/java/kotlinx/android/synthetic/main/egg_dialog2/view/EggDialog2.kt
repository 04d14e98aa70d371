/*
 * Gives any view typed accessors for the egg dialog layout's banner, animations, counters, buttons
 * and containers. The receiver is the view holding the layout, and findViewById searches it and
 * its descendants. Each read repeats that search and throws NullPointerException when nothing
 * carries the id.
 */
package kotlinx.android.synthetic.main.egg_dialog2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.prinovik.app.egg.R
import com.prinovik.app.egg.widget.banner.Banner

/**
 * The views of res/layout/egg_dialog2.xml, looked up by id under a view.
 */
val View.bannerView: Banner get() = findViewById<Banner>(R.id.bannerView)!!
val View.animationView: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.animationView)!!
val View.progressAnimationView: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.progressAnimationView)!!
val View.tvHummerNum: TextView get() = findViewById<TextView>(R.id.tvHummerNum)!!
val View.tvSpecialCountdown: TextView get() = findViewById<TextView>(R.id.tvSpecialCountdown)!!
/**
 * This and the other accessors typed as plain View offer only View members such as click listeners
 * and visibility; anything more needs a cast.
 */
val View.ivAutoPlay: View get() = findViewById<View>(R.id.ivAutoPlay)!!
val View.ivHit10: View get() = findViewById<View>(R.id.ivHit10)!!
val View.ivHit50: View get() = findViewById<View>(R.id.ivHit50)!!
val View.ivAddHummer: View get() = findViewById<View>(R.id.ivAddHummer)!!
val View.ivSmallIcon: ImageView get() = findViewById<ImageView>(R.id.ivSmallIcon)!!
val View.eggActivityEntrance: ImageView get() = findViewById<ImageView>(R.id.eggActivityEntrance)!!
val View.ivStar: ImageView get() = findViewById<ImageView>(R.id.ivStar)!!
val View.ivInSpecial: View get() = findViewById<View>(R.id.ivInSpecial)!!
/**
 * Typed as ConstraintLayout, so callers can use that class's own members on it and on its
 * children's layout params.
 */
val View.clEggRoot: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clEggRoot)!!
val View.clProgress: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clProgress)!!
val View.vProgress: View get() = findViewById<View>(R.id.vProgress)!!
val View.eggEmptyLayout: View get() = findViewById<View>(R.id.eggEmptyLayout)!!
val View.tipsView: View get() = findViewById<View>(R.id.tipsView)!!
/**
 * tvRank, tvMore and tvRewardPool are typed as plain View, so setting text on them needs a cast.
 */
val View.tvRank: View get() = findViewById<View>(R.id.tvRank)!!
val View.tvMore: View get() = findViewById<View>(R.id.tvMore)!!
val View.tvRewardPool: View get() = findViewById<View>(R.id.tvRewardPool)!!
