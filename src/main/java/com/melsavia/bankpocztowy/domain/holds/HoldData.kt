/*
 * Immutable, serializable record of one hold: when it was authorised, its type, booking side and
 * amount, plus optional title, place, beneficiary, remitter, counterparty bank and card details,
 * any of which may be null.
 */
package com.melsavia.bankpocztowy.domain.holds

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import java.io.Serializable
import java.util.Date

/**
 * The suppression allows the long constructor, one property per hold attribute.
 */
@Suppress("LongParameterList")
data class HoldData(
    val authDate: Date,
    val type: HoldType,
    val side: BookingSide,
    val authAmount: Amount,
    val authTitle: String?,
    val place: String?,
    val beneficiaryNumber: String?,
    val beneficiaryName: String?,
    val remitterNumber: String?,
    val remitterName: String?,
    val remitterAddress: String?,
    val counterpartyBankName: String?,
    val cardNumber: String?
) : Serializable
