package com.prinovik.app.room.charge

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import com.prinovik.app.modules.room.R

/**
 * Chooses the pay way for an amount (yuan): answers the id of the chosen radio button
 * (R.id.rbAliPay or R.id.rbWxPay) when the player confirms.
 */
class GoldChargeSelector(activity: Activity, private val amount: Int) : Dialog(activity) {
    private var onSelect: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: (Int) -> Unit): GoldChargeSelector {
        onSelect = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.charge_selector)
        findViewById<TextView>(R.id.tvPayAmount).text = context.getString(R.string.charge_pay_amount, amount)
        findViewById<TextView>(R.id.tvPay).setOnClickListener {
            val type = findViewById<RadioGroup>(R.id.rgPayWay).checkedRadioButtonId
            dismiss()
            onSelect?.invoke(type)
        }
    }
}
