package com.qualara.pay.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.qualara.pay.api.PayHandler
import com.qualara.pay.api.PayResult
import com.qualara.pay.api.bean.PayConfig

/**
 * Pays with Alipay: PayTask blocks, so it runs off the main thread; resultStatus 9000 is paid.
 */
class AlipayPayImpl(private val config: PayConfig) : PayHandler {
    override fun pay(activity: Activity, orderInfo: String, callback: (PayResult) -> Unit) {
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            Handler(Looper.getMainLooper()).post {
                callback(PayResult(result["resultStatus"] == "9000", result["memo"]))
            }
        }.start()
    }
}
