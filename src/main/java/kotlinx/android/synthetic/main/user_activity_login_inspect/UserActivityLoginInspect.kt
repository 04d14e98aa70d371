/*
 * Gives an activity typed accessors for the login layout's back image, title bar and title, and
 * its step views: phone number, SMS code, sex choice, password setup, invitation code, phone
 * binding and loading. Each step has its own view type, so callers reach that type's members
 * straight from the accessor. Lookups repeat findViewById on every read and throw
 * NullPointerException if the id is absent.
 */
package kotlinx.android.synthetic.main.user_activity_login_inspect

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prinovik.app.R
import com.prinovik.app.user.login.login.view.InvitationCodeView
import com.prinovik.app.user.login.login.view.LoginLoadingView
import com.prinovik.app.user.login.login.view.PhoneBindSmsView
import com.prinovik.app.user.login.login.view.PhoneNumberView
import com.prinovik.app.user.login.login.view.PhoneSMSCodeView
import com.prinovik.app.user.login.login.view.SelectSexInfoView
import com.prinovik.app.user.login.login.view.SetUpPassWordView

/**
 * The views of res/layout/user_activity_login_inspect.xml, looked up by id on the activity.
 */
val Activity.ibt_back: ImageView get() = findViewById<ImageView>(R.id.ibt_back)!!
val Activity.title_bar_view: FrameLayout get() = findViewById<FrameLayout>(R.id.title_bar_view)!!
val Activity.title_tv: TextView get() = findViewById<TextView>(R.id.title_tv)!!
/**
 * Each layout_ accessor casts to its declared class; if the layout's element has another type, the
 * read throws ClassCastException.
 */
val Activity.layout_phone_number: PhoneNumberView get() = findViewById<PhoneNumberView>(R.id.layout_phone_number)!!
val Activity.layout_phone_sms_code: PhoneSMSCodeView get() = findViewById<PhoneSMSCodeView>(R.id.layout_phone_sms_code)!!
val Activity.layout_select_sex: SelectSexInfoView get() = findViewById<SelectSexInfoView>(R.id.layout_select_sex)!!
val Activity.layout_pass_word: SetUpPassWordView get() = findViewById<SetUpPassWordView>(R.id.layout_pass_word)!!
val Activity.layout_invitation_code: InvitationCodeView get() = findViewById<InvitationCodeView>(R.id.layout_invitation_code)!!
val Activity.layout_bind_phone: PhoneBindSmsView get() = findViewById<PhoneBindSmsView>(R.id.layout_bind_phone)!!
val Activity.layout_loading: LoginLoadingView get() = findViewById<LoginLoadingView>(R.id.layout_loading)!!
