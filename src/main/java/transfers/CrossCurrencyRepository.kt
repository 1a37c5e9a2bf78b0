package transfers

import com.melsavia.bankpocztowy.domain.amount.Amount
import currency.CrossCurrencyAmount
import io.reactivex.rxjava3.core.Single

/** Converts an amount from one currency into another at the bank's rate. */
interface CrossCurrencyRepository {
    fun convert(amount: Amount, sourceCurrencyCode: String, targetCurrencyCode: String): Single<CrossCurrencyAmount>
}
