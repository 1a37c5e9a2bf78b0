/*
 * Pairs a domestic transfer type with its list of transfer fees for JSON exchange; both fields may
 * be null.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.data.transfer.MoshiTransferFee
import com.melsavia.bankpocztowy.domain.transfer.enums.DomesticTransferType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiAccountTransferFee(
    val fees: List<MoshiTransferFee>?,
    val transferType: DomesticTransferType?
)
