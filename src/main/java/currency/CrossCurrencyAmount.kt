/*
 * Pairs a possibly absent amount with a required exchange rate and an optional rate type.
 */
package currency

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.currency.data.ExchangeRateType
import java.math.BigDecimal

data class CrossCurrencyAmount(
    val amount: Amount?,
    val exchangeRate: BigDecimal,
    val rateType: ExchangeRateType?
)
