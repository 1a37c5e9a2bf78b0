/*
 * Reads the blockade warning flag or the error code from an ApiException; any other throwable, or
 * a missing part, gives null.
 */
package com.melsavia.bankpocztowy.extensions

import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException

fun Throwable.getBlockadeWarn(): Boolean? {
    return (this as? ApiException)?.err?.data?.isBlockadeWarn
}

fun Throwable.getErrorCode(): ErrorCode? {
    return (this as? ApiException)?.err?.errorCode
}
