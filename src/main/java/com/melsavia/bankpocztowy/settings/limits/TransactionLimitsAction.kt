/*
 * User intents the limits screen can send: confirming an order with its id, closing, cancelling or
 * retrying.
 */
package com.melsavia.bankpocztowy.settings.limits

import com.melsavia.bankpocztowy.domain.order.data.Order

internal sealed interface TransactionLimitsAction {
    data class Confirmation(val order: Order, val orderId: String) : TransactionLimitsAction

    object Close : TransactionLimitsAction

    object Cancel : TransactionLimitsAction

    object Retry : TransactionLimitsAction
}
