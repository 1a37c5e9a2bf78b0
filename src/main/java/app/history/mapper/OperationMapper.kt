/*
 * Converts a network operation record into the domain OperationData. Four amount fields go through
 * AmountMapper, and the nested US, ZUS and BLIK details go through their own mappers. Any null
 * source stays null instead of failing.
 */
package app.history.mapper

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.history.network.MoshiOperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationData

fun MoshiOperationData.toOperationData(): OperationData {
    // The arguments are positional, so their order must match OperationData's constructor exactly.
    // Swapping two fields of the same type would still compile but would put the data in the wrong
    // place.
    return OperationData(
        balanceAfter?.let { AmountMapper.toDomain(it) },
        beneficiaryAddress,
        beneficiaryBank,
        beneficiaryName,
        beneficiaryNRB,
        bookingDate,
        calendarEventId,
        cardNumber,
        cardOperationType,
        counterpartValue?.let { AmountMapper.toDomain(it) },
        counterpartyName,
        deletable,
        exchangeRate,
        iconUrl,
        invoiceId,
        modifiable,
        operationId,
        operator,
        phoneNumber,
        plannedDate,
        rejectedDate,
        rejectionReason,
        remitterAddress,
        remitterBank,
        remitterName,
        remitterNRB,
        remitterNRBVat,
        remitterAccountName,
        remitterAccountNameVat,
        side,
        title,
        transactionDate,
        transactionValue?.let { AmountMapper.toDomain(it) },
        type,
        subtype,
        cardTransactionTypeDesc,
        userAddress,
        userName,
        usOperation?.toUsOperationData(),
        zusOperation?.toZusOperationData(),
        transactionId,
        swrsId,
        taxAmount?.let { AmountMapper.toDomain(it) },
        additionalInfo,
        invoiceIdentifier,
        splitPayment,
        taxpayerIdentity,
        blikDetails?.toBlikDetailsData()
    )
}
