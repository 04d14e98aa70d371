package com.qualara.pay.api.bean

/**
 * The app's id at a pay way.
 */
class PayConfig(val appId: String)
