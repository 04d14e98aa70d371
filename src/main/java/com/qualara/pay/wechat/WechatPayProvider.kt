/*
 * Creates WeChat pay handlers from the provider's config, which must be non-null when create runs.
 */
package com.qualara.pay.wechat

import com.qualara.pay.api.PayHandler
import com.qualara.pay.api.PayProviderBase
import com.qualara.pay.api.bean.PayConfig

class WechatPayProvider : PayProviderBase() {

    override fun create(): PayHandler {
        requireNotNull(config)
        return WechatPayImpl(config as PayConfig)
    }

}
