/*
 * Pays one order through the WeChat open SDK. It creates and registers an API object with the
 * configured app id, and hands the activity's current intent to handleIntent with a handler that
 * reports any response through the callback. It then sends a PayReq that carries the app id and
 * uses the order string as the prepay id.
 */
package com.qualara.pay.wechat

import android.app.Activity
import com.qualara.pay.api.PayHandler
import com.qualara.pay.api.PayResult
import com.qualara.pay.api.bean.PayConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays with WeChat: the order string is the prepay id; errCode 0 is paid.
 */
class WechatPayImpl(private val config: PayConfig) : PayHandler {
    override fun pay(activity: Activity, orderInfo: String, callback: (PayResult) -> Unit) {
        val api = WXAPIFactory.createWXAPI(activity, config.appId)
        api.registerApp(config.appId)
        api.handleIntent(activity.intent, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq) {}

            override fun onResp(resp: BaseResp) {
                callback(PayResult(resp.errCode == 0, resp.errStr))
            }
        })
        val req = PayReq()
        req.appId = config.appId
        req.prepayId = orderInfo
        // If the SDK refuses to send, failure is reported at once with a null message.
        if (!api.sendReq(req)) {
            callback(PayResult(false, null))
        }
    }
}
