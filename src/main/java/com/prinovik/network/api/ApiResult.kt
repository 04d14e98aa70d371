package com.prinovik.network.api

import com.dalvenix.core.net.error.ServiceError

/**
 * The outcome of a suspending request: its answer, or the error it failed with.
 */
class ApiResult<T>(private val data: T?, private val error: ServiceError?) {
    fun isSuccess(): Boolean = error == null

    fun getData(): T? = data

    fun getErrorMessage(): String = error?.message ?: ""
}
