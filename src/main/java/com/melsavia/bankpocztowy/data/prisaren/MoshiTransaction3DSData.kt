/*
 * Holds one pending 3DS transaction as parsed from JSON and converts it to Transaction3DSData. The
 * amount is mapped through AmountMapper only when present, and the relative expiry becomes an
 * absolute time.
 */
package com.melsavia.bankpocztowy.data.prisaren

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiTransaction3DSData(
    val transactionId: String,
    val maskedCardNumber: String,
    val transactionDate: Date,
    val type: String?,
    val merchantName: String,
    val amount: MoshiAmount?,
    val timeToExpire: Int,
    val imageId: String?,
    val cardOrganization: String?,
    val merchantUrl: String?,
) {
    fun toDomain() =
        Transaction3DSData(
            transactionId = transactionId,
            maskedCardNumber = maskedCardNumber,
            transactionDate = transactionDate,
            type = type,
            merchantName = merchantName,
            amount = amount?.let { AmountMapper.toDomain(it) },
            // seconds until expiry turned into an absolute expiry time in milliseconds
            expirationTime = timeToExpire * 1000L + System.currentTimeMillis(),
            imageId = imageId,
            cardOrganization = cardOrganization,
            merchantUrl = merchantUrl
        )
}
