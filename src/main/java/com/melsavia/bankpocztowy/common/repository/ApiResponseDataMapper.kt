/*
 * Unwraps any ApiResponse by returning its data field, which may be null.
 */
package com.melsavia.bankpocztowy.common.repository

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import functions2.ThrowingFunction

internal object ApiResponseDataMapper : ThrowingFunction<ApiResponse<*>, Any?> {
    override fun apply(it: ApiResponse<*>): Any? = it.data
}
