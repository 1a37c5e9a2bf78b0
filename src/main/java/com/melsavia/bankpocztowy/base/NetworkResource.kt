package com.melsavia.bankpocztowy.base

/**
 * A request's status is one of three: finished with an optional response, in progress, or failed
 * with its cause. Success, Loading and Error are the untyped forms of SuccessResult, LoadingResult
 * and ErrorResult.
 */
sealed interface NetworkResource<out T> {
    open class SuccessResult<out T>(open val response: T) : NetworkResource<T>
    open class LoadingResult<out T> : NetworkResource<T>
    open class ErrorResult<out T>(open val throwable: Throwable) : NetworkResource<T>
    data class Success(override val response: Any?) : SuccessResult<Any?>(response)
    class Loading : LoadingResult<Nothing>()
    data class Error(override val throwable: Throwable) : ErrorResult<Nothing>(throwable)
    class PinAuthException: RuntimeException() {
        val warning: Boolean = false
        val warnMessage: String? = null
    }
    class FailPushOrderException: IllegalStateException("Success status is expected")
}
