/*
 * Maps a cross-currency response to the domain type; a null amount stays null, while the rate and
 * rate type pass through unchanged.
 */
package app.currency

import com.melsavia.bankpocztowy.data.currency.network.MoshiCrossCurrencyAmountResponse
import amount.AmountMapper
import currency.CrossCurrencyAmount

object CrossCurrencyAmountMapper {

    fun toDomain(response: MoshiCrossCurrencyAmountResponse): CrossCurrencyAmount = CrossCurrencyAmount(response.amount?.let { AmountMapper.toDomain(it) },
        response.exchangeRate,
        response.rateType)

}
