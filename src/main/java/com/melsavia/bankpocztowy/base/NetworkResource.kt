package com.melsavia.bankpocztowy.base

/**
 * A request's status is one of three: finished with an optional response, in progress, or failed
 * with its cause.
 */
sealed interface NetworkResource {
    data class Success(val response: Any?) : NetworkResource
    class Loading : NetworkResource
    data class Error(val throwable: Throwable) : NetworkResource
    class PinAuthException: RuntimeException() {
        val warning: Boolean = false
        val warnMessage: String? = null
    }
    class FailPushOrderException: IllegalStateException("Success status is expected")
}
