/*
 * Holds ZUS operation details as read from JSON and maps them to the domain ZusOperationData.
 * Every field is nullable, so any subset of keys can be read.
 */
package com.melsavia.bankpocztowy.data.history.network

import amount.toDomain
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.history.data.ZusOperationData
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayTypeCodeData
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayerIdTypeData
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this class through
 * MoshiZusOperationDataJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class MoshiZusOperationData (
    val contributionType: String?,
    val decisionNumber: String?,
    val declaration: String?,
    val declarationNumber: String?,
    val fepAmount: MoshiAmount?,
    val fgspAmount: MoshiAmount?,
    val healthAmount: MoshiAmount?,
    val payerIdentifier: String?,
    val payerIdentifierType: ZusPayerIdTypeData?,
    val payerNip: String?,
    val payTypeCode: ZusPayTypeCodeData?,
    val socialAmount: MoshiAmount?
) {
    fun toZusOperationData() =
        ZusOperationData(
            contributionType = contributionType,
            decisionNumber = decisionNumber,
            declaration = declaration,
            declarationNumber = declarationNumber,
            fepAmount = fepAmount?.toDomain(),
            fgspAmount = fgspAmount?.toDomain(),
            healthAmount = healthAmount?.toDomain(),
            payerIdentifier = payerIdentifier,
            payerIdentifierType = payerIdentifierType,
            payerNip = payerNip,
            payTypeCode = payTypeCode,
            socialAmount = socialAmount?.toDomain()
        )
}
