/*
 * Creates Alipay pay handlers from the provider's config, which must be non-null when create runs.
 */
package com.qualara.pay.alipay

import com.qualara.pay.api.PayHandler
import com.qualara.pay.api.PayProviderBase
import com.qualara.pay.api.bean.PayConfig

class AlipayPayProvider : PayProviderBase() {

    override fun create(): PayHandler {
        requireNotNull(config)
        return AlipayPayImpl(config as PayConfig)
    }
}
