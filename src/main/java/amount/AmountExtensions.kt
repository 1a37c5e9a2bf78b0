package amount

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.amount.Amount

/** The bank's amount as the app's, through AmountMapper.toDomain. */
fun MoshiAmount.toDomain(): Amount = AmountMapper.toDomain(this)

fun mapDomain(amount: MoshiAmount): Amount = AmountMapper.toDomain(amount)

/** The app's amount as the network pojo that the transfer screens carry. */
fun Amount.toOld(): com.melsavia.bankpocztowy.network.pojo.Amount =
    com.melsavia.bankpocztowy.network.pojo.Amount(amount.toPlainString(), currencyCode)
