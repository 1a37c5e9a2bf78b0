/*
 * Holds one standing order as decoded from network JSON: amount, beneficiary and principal
 * accounts, the schedule (start, end, frequency, next realization, free-day handling), the
 * suspension window, and flags saying whether it may be modified, deleted or have its suspension
 * changed. Nearly every field is nullable, so a key that is absent from the JSON simply decodes to
 * null.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.planned.standing.data.FreeDayOption
import com.melsavia.bankpocztowy.domain.planned.standing.data.FrequencyType
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderStatus
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only productId, standingOrderId and status are non-nullable, so decoding this class fails as a
 * whole when any of those three is missing or null.
 */
@JsonClass(generateAdapter = true)
data class MoshiStandingOrder(
    val amount: MoshiAmount?,
    val beneficiary: String?,
    val beneficiaryAccount: String?,
    val beneficiaryAddress: String?,
    val canCreateSuspension: Boolean?,
    val canDeleteSuspension: Boolean?,
    val canModifySuspension: Boolean?,
    val deletable: Boolean?,
    val startDate: Date?,
    val endDate: Date?,
    val freeDayOption: FreeDayOption?,
    val frequency: Int?,
    val frequencyType: FrequencyType?,
    val modifiable: Boolean?,
    val nextRealizationDate: Date?,
    val principalAccount: String?,
    val principalAccountName: String?,
    val productId: String,
    val registrationDate: Date?,
    val standingOrderId: String,
    val status: StandingOrderStatus,
    val suspendFrom: Date?,
    val suspendTo: Date?,
    val title: String?,
    val type: StandingOrderType?,
    val splitPayment: MoshiSplitPayment?
)
