package com.melsavia.bankpocztowy.history.details

/**
 * The loaded state of the history details screen: the rows built for the operation.
 */
data class ReadyState(val data: List<DetailItem>) : DetailsRow
