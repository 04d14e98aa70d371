/*
 * Runs a gold purchase in two steps. It first asks the server to create an order for the pay way,
 * channel, user, gold amount and package. It then passes the returned order info to the matching
 * provider on the top activity. Listeners learn each outcome, including a failed order request or
 * no activity on screen, through a PayEvent posted on EventCenter.
 */
package com.vallebex.paopao.pay

import com.dalvenix.core.EventCenter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.data.request.DataRequest
import com.dalvenix.core.ui.ToastUtil
import com.qualara.pay.alipay.AlipayPayProvider
import com.qualara.pay.api.PayProviderBase
import com.qualara.pay.api.bean.PayConfig
import com.qualara.pay.wechat.WechatPayProvider
import com.vallebex.paopao.pay.event.PayEvent
import proto.nano.ChargeProto

/**
 * Pays for gold: orders it at the server, pays the order with the pay way's provider on the top
 * screen and posts the result as a PayEvent.
 */
class PayCtrl {
    /**
     * Each provider is built once per PayCtrl with its app id, and pay calls create() on it for
     * every payment.
     */
    private val aliPay = AlipayPayProvider().apply { config = PayConfig(ALIPAY_APP_ID) }
    private val wxPay = WechatPayProvider().apply { config = PayConfig(WECHAT_APP_ID) }

    fun payWithAliPay(channel: Int, uid: String, goldNum: Int, packageId: Long) {
        pay(aliPay, PAY_TYPE_ALIPAY, channel, uid, goldNum, packageId)
    }

    fun payWithWxPay(channel: Int, uid: String, goldNum: Int, packageId: Long) {
        pay(wxPay, PAY_TYPE_WECHAT, channel, uid, goldNum, packageId)
    }

    private fun pay(provider: PayProviderBase, payType: Int, channel: Int, uid: String, goldNum: Int, packageId: Long) {
        val req = ChargeProto.PayOrderReq()
        // payType tells the server which pay way the order is for, using the PAY_TYPE constants
        // below.
        req.payType = payType
        req.channel = channel
        req.uid = uid
        req.gold = goldNum
        req.packageId = packageId
        object : DataRequest<ChargeProto.PayOrderReq, ChargeProto.PayOrderRes>(req) {
            override fun getFuncName() = "pay.Order"

            override fun getRspProxy() = ChargeProto.PayOrderRes()

            override fun onResponse(rsp: ChargeProto.PayOrderRes, fromCache: Boolean) {
                val activity = BaseApp.gStack.topActivity()
                // The provider needs an activity to show its payment screen. With none on the
                // stack, the payment fails with a null message and no toast.
                if (activity == null) {
                    EventCenter.post(PayEvent(false, null))
                    return
                }
                // The provider's callback turns its result into a PayEvent that carries its
                // success flag and message.
                provider.create().pay(activity, rsp.orderInfo) { EventCenter.post(PayEvent(it.isSuccess, it.message)) }
            }

            override fun onError(error: DataException, fromCache: Boolean) {
                // A failed order request is shown to the user and also posted, so listeners are
                // not left waiting.
                ToastUtil.show(error.message)
                EventCenter.post(PayEvent(false, error.message))
            }
        }.execute()
    }

    companion object {
        const val PAY_TYPE_ALIPAY = 1
        const val PAY_TYPE_WECHAT = 2
        private const val ALIPAY_APP_ID = "prinovik-alipay"
        private const val WECHAT_APP_ID = "prinovik-wechat"
    }
}
