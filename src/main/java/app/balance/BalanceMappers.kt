/*
 * Maps network balance models to domain Balance and BalancePercentage objects field by field; a
 * null amount or percentage stays null, and a present percentage goes through the second mapper.
 */
package app.balance

import amount.toDomain
import com.melsavia.bankpocztowy.data.balance.network.MoshiBalancePercentage
import com.melsavia.bankpocztowy.data.balance.network.MoshiBalanceResponse
import com.melsavia.bankpocztowy.domain.balance.data.Balance
import com.melsavia.bankpocztowy.domain.balance.data.BalancePercentage

fun MoshiBalanceResponse.toBalance() = Balance(
    balanceAmount = this.balanceAmount?.toDomain(),
    balancePercentage = balancePercentage?.toBalancePercentage(),
    balanceType = balanceType,
)

fun MoshiBalancePercentage.toBalancePercentage() = BalancePercentage(
    isGreaterThan100Percent = isGreaterThan100Percent,
    isInDebit = isInDebit,
    percentageValue = percentageValue,
)
