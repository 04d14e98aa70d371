/*
 * Keeps one chosen sex, 0 while none is chosen, and shows it in the two toggles and the button's
 * enabled state through select. The button turns on a loading state and asks the user info control
 * to save the sex. The ModifySexResponse handler turns loading off again, whatever the answer
 * says. The view registers on the event bus when built and unregisters in onDestroy.
 */
package com.prinovik.app.user.login.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.dalvenix.core.EventCenter
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.baseview.BaseFrameLayout
import com.dalvenix.core.util.RepeatClickFilter
import com.prinovik.app.modules.user.R
import com.prinovik.app.user.login.login.event.LoginEvents
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserResponses
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Step 2 of the login flow: a new player picks a sex (1 man, 2 woman). The button saves it at the
 * server; the answer (ModifySexResponse) goes to the login flow, which opens the hall.
 */
class SelectSexInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFrameLayout(context, attrs, defStyleAttr) {

    private val tvMan: TextView
    private val tvWoman: TextView
    private val btnNext: TextView
    private val clickFilter = RepeatClickFilter()
    /**
     * 0 means none, 1 man, 2 woman; only select changes it.
     */
    private var sex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.inspect_select_sex, this, true)
        tvMan = findViewById<TextView>(R.id.tv_sex_man)!!
        tvWoman = findViewById<TextView>(R.id.tv_sex_woman)!!
        btnNext = findViewById<TextView>(R.id.btn_next)!!
        tvMan.setOnClickListener { select(1) }
        tvWoman.setOnClickListener { select(2) }
        // Starts with no toggle marked and the button off.
        select(0)
        btnNext.setOnClickListener {
            // By short-circuit, the repeat filter is asked only when a sex is chosen; a second tap
            // within 1000 ms sends nothing.
            if (sex != 0 && !clickFilter.isRepeatClick(1000)) {
                // Loading goes on before the request and stays on until the response handler posts
                // false.
                Logger.post(LoginEvents.LoginLoadingEvent(true))
                ServiceContainer.get(UserService::class.java).userBasicMgr.getUserInfoCtrl().modifySex(sex)
            }
        }
        EventCenter.register(this)
    }

    private fun select(sex: Int) {
        this.sex = sex
        // Marks follow the value: 1 marks only man, 2 only woman, 0 neither.
        tvMan.isSelected = sex == 1
        tvWoman.isSelected = sex == 2
        btnNext.isEnabled = sex != 0
    }

    /**
     * A registration reached this step: it starts with no sex chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitRegister(event: LoginEvents.SubmitRegisterEvent) {
        select(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifySex(res: UserResponses.ModifySexResponse) {
        // Turns loading off for any response, success or not.
        Logger.post(LoginEvents.LoginLoadingEvent(false))
    }

    override fun onDestroy() {
        EventCenter.unregister(this)
        super.onDestroy()
    }
}
