package com.qualara.pay.api

import android.app.Activity

/**
 * Pays one order through a pay way's SDK and answers once with the result.
 */
interface PayHandler {
    fun pay(activity: Activity, orderInfo: String, callback: (PayResult) -> Unit)
}

/**
 * The SDK's answer: paid or not, and its message.
 */
class PayResult(val isSuccess: Boolean, val message: String?)
