package orderdata

import com.melsavia.bankpocztowy.domain.order.data.ResultStatus

/**
 * The bank's answer to a pushed order.
 */
data class PushOrderResponse2(
    val id: String?,
    val message: String?,
    val resultStatus: ResultStatus?,
    val isBlockadeWarn: Boolean?
)
