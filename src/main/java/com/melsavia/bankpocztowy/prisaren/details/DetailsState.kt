/*
 * The details screen is either still loading or holds the transaction's view data together with
 * its flow type.
 */
package com.melsavia.bankpocztowy.prisaren.details

import com.melsavia.bankpocztowy.prisaren.Transaction3DSViewData

sealed interface DetailsState {
    object Loading : DetailsState
    data class Loaded(
        val transactionData: Transaction3DSViewData,
        val flow: FlowType
    ) : DetailsState
}
