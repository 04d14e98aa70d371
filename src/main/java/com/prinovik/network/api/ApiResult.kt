package com.prinovik.network.api

import com.dalvenix.core.net.error.ServiceError

/**
 * The outcome of a suspending request: its answer, or the error it failed with.
 */
class ApiResult<T>(private val data: T?, private val error: ServiceError?) {
    /**
     * A result by code (0 success) and message, as the game requests build it.
     */
    constructor(code: Int, msg: String, data: T?) : this(data, if (code == 0) null else ServiceError(code, msg))

    val code: Int get() = error?.code ?: 0

    val msg: String get() = getErrorMessage()

    fun getMessage(): String = getErrorMessage()

    fun isSuccess(): Boolean = error == null

    fun getData(): T? = data

    fun getErrorMessage(): String = error?.message ?: ""
}
