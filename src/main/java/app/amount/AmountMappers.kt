package app.amount

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.network.pojo.Amount as PojoAmount

/** The old web-service amount as the domain's Amount. */
fun toAmount(from: PojoAmount): Amount = Amount(from.amount, from.currencyCode)

/** The domain's Amount as the old web-service amount. */
fun toPojoAmount(from: Amount): PojoAmount = PojoAmount(from.amount.toPlainString(), from.currencyCode)
