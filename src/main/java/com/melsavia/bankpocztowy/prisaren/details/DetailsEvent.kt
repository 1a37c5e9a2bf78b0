/*
 * One-shot outcomes of the details screen: going back or closing, success or expiry with an
 * optional merchant address, a rejection carrying the transaction, or an error.
 */
package com.melsavia.bankpocztowy.prisaren.details

import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData

sealed interface DetailsEvent {
    object Back : DetailsEvent
    object Close : DetailsEvent
    data class ShowSuccess(val merchantUrl: String?) : DetailsEvent
    data class ShowExpiredError(val merchantUrl: String?) : DetailsEvent
    data class ShowRejection(val transaction: Transaction3DSData) : DetailsEvent
    data class HandleError(val error: Throwable, val merchantUrl: String?) : DetailsEvent
}
