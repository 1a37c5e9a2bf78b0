/*
 * Three result wrappers under one marker interface: two carry a BaseResponse, one carries a thrown
 * error.
 */
package com.melsavia.bankpocztowy.network

import com.melsavia.bankpocztowy.network.response.BaseResponse

interface ApiResultState {
    class SuccessResult(val result: BaseResponse<*>) : ApiResultState
    class ErrorResult(val exc: Throwable) : ApiResultState
    class ResponseResult(val result: BaseResponse<*>) : ApiResultState
}
