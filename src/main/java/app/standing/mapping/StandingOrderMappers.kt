/*
 * Converts Moshi network models for standing orders into domain objects, copying fields one to
 * one. The response mapper maps each order, and each order converts its amount and split payment
 * only when they are present, so nulls pass through instead of failing.
 */
package app.standing.mapping

import amount.toDomain
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiSplitPayment
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrder
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrdersResponseData
import com.melsavia.bankpocztowy.domain.planned.standing.data.SplitPayment
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder

/**
 * Copies all six fields unchanged.
 */
fun MoshiSplitPayment.toSplitPayment(): SplitPayment =
    SplitPayment(
        additionalInfo = additionalInfo,
        invoiceIdentifier = invoiceIdentifier,
        splitPayment = splitPayment,
        taxAmount = taxAmount,
        taxpayerIdentity = taxpayerIdentity,
        taxpayerIdentityTypeCode = taxpayerIdentityTypeCode
    )

/**
 * Every field except amount and splitPayment is copied as is; those two are converted only when
 * non-null, otherwise they stay null.
 */
fun MoshiStandingOrder.toStandingOrder(): StandingOrder =
    StandingOrder(
        amount = amount?.toDomain(),
        beneficiary = beneficiary,
        beneficiaryAccount = beneficiaryAccount,
        beneficiaryAddress = beneficiaryAddress,
        canCreateSuspension = canCreateSuspension,
        canDeleteSuspension = canDeleteSuspension,
        canModifySuspension = canModifySuspension,
        deletable = deletable,
        startDate = startDate,
        endDate = endDate,
        freeDayOption = freeDayOption,
        frequency = frequency,
        frequencyType = frequencyType,
        modifiable = modifiable,
        nextRealizationDate = nextRealizationDate,
        principalAccount = principalAccount,
        principalAccountName = principalAccountName,
        productId = productId,
        registrationDate = registrationDate,
        standingOrderId = standingOrderId,
        status = status,
        suspendFrom = suspendFrom,
        suspendTo = suspendTo,
        title = title,
        type = type,
        splitPayment = splitPayment?.toSplitPayment()
    )

/**
 * A null standingOrders list yields an empty list rather than null; otherwise orders keep their
 * response order.
 */
fun MoshiStandingOrdersResponseData.toStandingOrders(): List<StandingOrder> =
    standingOrders?.map { it.toStandingOrder() } ?: emptyList()
