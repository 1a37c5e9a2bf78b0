/*
 * Describes one transaction for Moshi JSON binding. The reference, amount, transaction date, type,
 * status, both timeouts, the SCA flag and the notify timestamp are non-nullable. The goods lines,
 * goods URL and all merchant name, address and URL fields may be null.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionStatus
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * amount, txTimeout and txTimeoutClient are plain Ints with no unit stated; both timestamps are
 * java.util.Date.
 */
@JsonClass(generateAdapter = true)
data class MoshiTransactionData(
    val txRef: String,
    val amount: Int,
    val txDate: Date,
    val goodsLine1: String?,
    val goodsLine2: String?,
    val goodsLine3: String?,
    val goodsLine4: String?,
    val goodsUrl: String?,
    val merchantAddress1: String?,
    val merchantAddress2: String?,
    val merchantCity: String?,
    val merchantCntry: String?,
    val merchantName1: String?,
    val merchantName2: String?,
    val merchantShortName: String?,
    val merchantUrl: String?,
    val merchantZip: String?,
    val txType: BlikTransactionType,
    val txTimeout: Int,
    val txTimeoutClient: Int,
    val status: BlikTransactionStatus,
    val scaRequired: Boolean,
    val sendNotifyTimestamp: Date
)
