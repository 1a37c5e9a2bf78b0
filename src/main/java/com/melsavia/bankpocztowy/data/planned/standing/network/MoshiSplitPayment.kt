/*
 * Holds optional split-payment details, with every field nullable so that absent JSON keys become
 * null. MoshiSplitPaymentJsonAdapter reads and writes it.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoshiSplitPayment(
    val additionalInfo: String?,
    val invoiceIdentifier: String?,
    val splitPayment: Boolean?,
    val taxAmount: BigDecimal?,
    val taxpayerIdentity: String?,
    val taxpayerIdentityTypeCode: TaxPayerIdTypeData?
)
