/*
 * Converts a network overdraft into the domain Overdraft. Each amount field (arrears, interest
 * amount, left, overdraft and spend) goes through AmountMapper only when it is non-null, while the
 * interest rate and repay date are copied unchanged.
 */
package app.account.mapping

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.account.network.MoshiOverdraft
import com.melsavia.bankpocztowy.domain.account.data.Overdraft

object OverdraftMapper {
    fun toOverdraft(overdraft: MoshiOverdraft): Overdraft =
        Overdraft(
            arrears = overdraft.arrears?.let { AmountMapper.toDomain(it) },
            interestRate = overdraft.interestRate,
            interestRateAmount = overdraft.interestRateAmount?.let { AmountMapper.toDomain(it) },
            left = overdraft.left?.let { AmountMapper.toDomain(it) },
            overdraft = overdraft.overdraft?.let { AmountMapper.toDomain(it) },
            repayDate = overdraft.repayDate,
            spend = overdraft.spend?.let { AmountMapper.toDomain(it) }
        )
}
