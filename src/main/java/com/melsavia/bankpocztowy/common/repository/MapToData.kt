package com.melsavia.bankpocztowy.common.repository

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import io.reactivex.rxjava3.core.Single

/** The answer's `data`, out of the bank's `{"data": ...}` envelope. */
internal fun <T : Any> Single<ApiResponse<T>>.mapToData(): Single<T> = map { it.data }
