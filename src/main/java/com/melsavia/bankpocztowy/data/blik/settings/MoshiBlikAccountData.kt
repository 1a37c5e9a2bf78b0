/*
 * Holds one parsed BLIK account entry and maps it to the domain AccountData.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikAccountData(
    val nrb: String,
    val productId: String,
    val name: String,
    val balance: Double,
    val currency: String
) {

    /**
     * Balance converts through its decimal string, so 10.1 becomes BigDecimal 10.1 exactly;
     * AccountData takes its arguments by position.
     */
    fun toAccountData(): AccountData {
        return AccountData(
            name,
            productId,
            Amount(balance.toBigDecimal(), currency),
            nrb
        )
    }
}
