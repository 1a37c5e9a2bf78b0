/*
 * Fetches a cross-currency conversion from CrossCurrencyApi and maps the reply to
 * CrossCurrencyAmount, so one implementation serves both interfaces.
 */
package currency.exchange

import amount.AmountMapper
import app.currency.CrossCurrencyAmountMapper
import com.melsavia.bankpocztowy.data.currency.network.MoshiCrossCurrencyAmountRequest
import com.melsavia.bankpocztowy.domain.amount.Amount
import currency.CrossCurrencyAmount
import currency.api.CrossCurrencyApi
import io.reactivex.rxjava3.core.Single
import transfers.CrossCurrencyRepository
import transfers.TransferFactory

internal class CrossCurrencyRepositoryImpl(private val endpoint: CrossCurrencyApi) :
    TransferFactory, CrossCurrencyRepository {

    /**
     * Reorders the arguments to fit the destination-first signature of convertAmount: convert(x,
     * "PLN", "EUR") calls convertAmount(x, destCurrency = "EUR", sourceCurrency = "PLN").
     */
    override fun convert(amount: Amount, sourceCurrencyCode: String, targetCurrencyCode: String) =
        convertAmount(amount, targetCurrencyCode, sourceCurrencyCode)

    override fun convertAmount(
        amount: Amount,
        destCurrency: String,
        sourceCurrency: String
    ): Single<CrossCurrencyAmount> {
        // The response is destructured, so only its first component, data, reaches
        // CrossCurrencyAmountMapper.
        return endpoint.getCrossCurrencyAmount(
            request = MoshiCrossCurrencyAmountRequest(
                amount = AmountMapper.toMoshi(amount),
                sourceCurrency = sourceCurrency,
                destCurrency = destCurrency
            )
        ).map { (data) ->
            CrossCurrencyAmountMapper.toDomain(data)
        }
    }
}
