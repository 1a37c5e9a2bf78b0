/*
 * Converts amounts between the domain model and the Moshi network model, copying the value and the
 * currency code.
 */
package amount

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.amount.Amount

object AmountMapper {

    fun toMoshi(amount: Amount): MoshiAmount =
        MoshiAmount(
            amount.amount,
            amount.currencyCode
        )

    /**
     * A missing currency code becomes "PLN". toMoshi passes the code through unchanged.
     */
    fun toDomain(amount: MoshiAmount): Amount =
        Amount(
            amount.amount,
            amount.currencyCode ?: "PLN"
        )
}
