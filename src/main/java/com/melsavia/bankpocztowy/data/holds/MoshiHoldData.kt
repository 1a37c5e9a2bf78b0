/*
 * JSON model of a single hold and its conversion to domain `HoldData`. Moshi fills it through the
 * generated adapter. `toHoldData` copies every field unchanged except the amount, whose sign is
 * set from the booking side.
 */
package com.melsavia.bankpocztowy.data.holds

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.holds.HoldData
import com.melsavia.bankpocztowy.domain.holds.HoldType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiHoldData(
    val authDate: Date,
    val type: HoldType,
    val side: BookingSide,
    val authAmount: MoshiAmount,
    val authTitle: String?,
    val place: String?,
    @Json(name = "beneficiaryNRB") val beneficiaryNumber: String?,
    val beneficiaryName: String?,
    @Json(name = "remitterNRB") val remitterNumber: String?,
    val remitterName: String?,
    val remitterAddress: String?,
    val counterpartyBankName: String?,
    val cardNumber: String?,
) {

    fun toHoldData(): HoldData {
        return HoldData(
            authDate = authDate,
            type = type,
            side = side,
            authAmount = if (side == BookingSide.CREDIT) {
                AmountMapper.toDomain(authAmount)
            } else {
                // This branch builds `Amount` directly and requires a non-null `currencyCode`; a
                // null currency throws `NullPointerException` during conversion.
                Amount(authAmount.amount.negate(), authAmount.currencyCode!!)
            },
            authTitle = authTitle,
            place = place,
            beneficiaryNumber = beneficiaryNumber,
            beneficiaryName = beneficiaryName,
            remitterNumber = remitterNumber,
            remitterName = remitterName,
            remitterAddress = remitterAddress,
            counterpartyBankName = counterpartyBankName,
            cardNumber = cardNumber,
        )
    }
}
