/*
 * Gives a fragment typed accessors for views of its info layout, from the avatar and level images
 * to rows such as llSetting and llClientService. All go through v, which reads the fragment's view
 * with requireView, so they work only while that view exists; otherwise requireView throws
 * IllegalStateException, and a missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.user_info_fragment2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prinovik.app.R

/**
 * The views of res/layout/user_info_fragment2.xml, looked up in the fragment's view.
 */
private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById<T>(id)!!

/**
 * The element type is v's T, taken from the property's declared type; a layout element of another
 * type fails with ClassCastException when the property is read.
 */
val Fragment.user_info_head_iv: ImageView get() = v(R.id.user_info_head_iv)
val Fragment.textView: TextView get() = v(R.id.textView)
val Fragment.textView2: TextView get() = v(R.id.textView2)
val Fragment.textView9: TextView get() = v(R.id.textView9)
val Fragment.textView10: TextView get() = v(R.id.textView10)
val Fragment.tvAge: TextView get() = v(R.id.tvAge)
val Fragment.ll_gender_layout: LinearLayout get() = v(R.id.ll_gender_layout)
val Fragment.ivGender: ImageView get() = v(R.id.ivGender)
/**
 * Rows typed as plain View offer only View members such as click listeners.
 */
val Fragment.llMyOrganization: View get() = v(R.id.llMyOrganization)
val Fragment.ivCharmLevel: ImageView get() = v(R.id.ivCharmLevel)
val Fragment.ivPowerLevel: ImageView get() = v(R.id.ivPowerLevel)
val Fragment.tv_version: TextView get() = v(R.id.tv_version)
val Fragment.llMyHome: View get() = v(R.id.llMyHome)
val Fragment.clt_avatar: View get() = v(R.id.clt_avatar)
val Fragment.llMyRoom: View get() = v(R.id.llMyRoom)
val Fragment.ctlMyGoldCoin: View get() = v(R.id.ctlMyGoldCoin)
val Fragment.ctlMyProfit: View get() = v(R.id.ctlMyProfit)
val Fragment.llCharm: View get() = v(R.id.llCharm)
val Fragment.llWeiWang: View get() = v(R.id.llWeiWang)
val Fragment.llDress: View get() = v(R.id.llDress)
val Fragment.llItemShop: View get() = v(R.id.llItemShop)
val Fragment.llRealId: View get() = v(R.id.llRealId)
val Fragment.llPrivacy: View get() = v(R.id.llPrivacy)
val Fragment.llUpdate: View get() = v(R.id.llUpdate)
val Fragment.llSetting: View get() = v(R.id.llSetting)
val Fragment.llClientService: View get() = v(R.id.llClientService)
