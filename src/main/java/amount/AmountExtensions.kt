package amount

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.amount.Amount

/** The bank's amount as the app's, through AmountMapper.toDomain. */
fun MoshiAmount.toDomain(): Amount = AmountMapper.toDomain(this)

fun mapDomain(amount: MoshiAmount): Amount = AmountMapper.toDomain(amount)
