package com.qualara.pay.api

/**
 * A pay way: holds its configuration and creates the handler that pays with it.
 */
abstract class PayProviderBase {
    var config: Any? = null

    abstract fun create(): PayHandler
}
