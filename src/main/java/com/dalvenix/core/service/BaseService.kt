package com.dalvenix.core.service

/**
 * Base of the service implementations: ServiceContainer creates one by its class name and calls
 * onStart once.
 */
abstract class BaseService : IService {
    open fun onStart(vararg args: IService?) {}

    open fun onStop() {}
}
