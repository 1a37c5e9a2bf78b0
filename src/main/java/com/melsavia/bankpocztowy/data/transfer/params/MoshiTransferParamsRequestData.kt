/*
 * A payload with a single JSON key, type, that holds a TransferType value.
 */
package com.melsavia.bankpocztowy.data.transfer.params

import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferParamsRequestData(
	val type: TransferType,
)
