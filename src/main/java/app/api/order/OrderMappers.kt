/*
 * Converts order types between the network and domain layers: one builds a push request from an
 * authorization request, and the other two turn prepare and push responses into domain objects.
 * Each is a plain field-by-field copy with no calls or state.
 */
package app.api.order

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.order.network.PrepareOrderResponseData
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData
import com.melsavia.bankpocztowy.data.order.network.PushOrderResponseData
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import authorization.AuthorizationRequest
import orderdata.PushOrderResponse2

/**
 * The arguments are positional, so their order (order, orderId, authorizationUsed, password) must
 * match the PushOrderRequestData constructor.
 */
fun AuthorizationRequest.toPushOrderRequest(): PushOrderRequestData {
    return PushOrderRequestData(
        order,
        orderId,
        authorizationUsed,
        password
    )
}

/**
 * A null estimated charge or exchange amount stays null; only present amounts go through
 * AmountMapper.
 */
fun PrepareOrderResponseData.toPrepareOrderResponse(): PrepareOrderResponse {
    return PrepareOrderResponse(
        orderId = orderId,
        authorizationType = authorizationType,
        estimatedCharges = estimatedCharges?.let { AmountMapper.toDomain(it) },
        estimatedRealizationDate = estimatedRealizationDate,
        exchangeRate = exchangeRate,
        exchangeAmount = exchangeAmount?.let { AmountMapper.toDomain(it) },
        daySmsNumber = daySmsNumber
    )
}

fun PushOrderResponseData.toPushOrderResponse(): PushOrderResponse2 {
    return PushOrderResponse2(
        id,
        message,
        resultStatus,
        isBlockadeWarn
    )
}
