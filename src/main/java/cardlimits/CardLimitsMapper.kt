package cardlimits

import com.melsavia.bankpocztowy.cards.limits.common.APICardLimit
import com.melsavia.bankpocztowy.cards.limits.common.AmountCardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedCardLimit
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.cards.limits.common.QuantityCardLimit
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.amount.parseAmountAndCurrency

/**
 * Card limits between their three forms: the bank's list (a limit and its child limits), the
 * rows of the limits screen (amount or quantity limits), and the values of the edit form that go
 * back to the bank as modified limits.
 */
object CardLimitsMapper {

    fun toAmountLimits(limits: List<APICardLimit>): List<CardLimit> =
        flatten(limits).filter { it.form == CardLimitsForm.AMOUNT && it.amount != null }
            .map { AmountCardLimit(it.name, it.code, it.modify, it.parentCode, it.amount!!, it.amountMax) }

    fun toQuantityLimits(limits: List<APICardLimit>): List<CardLimit> =
        flatten(limits).filter { it.form == CardLimitsForm.QUANTITATIVE && it.number != null }
            .map { QuantityCardLimit(it.name, it.code, it.modify, it.parentCode, it.number!!, it.numberMax) }

    /** The rows of either form as edit-form values; a limit the bank lets change is modifiable. */
    fun mapAmount(limits: List<CardLimit>): List<ModifiedLimitValue> = limits.map {
        val value = when (it) {
            // "2000.00 PLN": the edit row (AmountLimitViewHolder) parses and writes back amount and currency.
            is AmountCardLimit -> "${it.amount.amount.toPlainString()} ${it.amount.currencyCode}"
            is QuantityCardLimit -> it.number
            else -> ""
        }
        ModifiedLimitValue(it.name, value, it.code, it.parentCode, it.form, it.modify)
    }

    @JvmName("toModifiedAmountLimits")
    fun toAmountLimits(limits: List<ModifiedLimitValue>): List<ModifiedCardLimit> = limits.map {
        ModifiedCardLimit(amount = MoshiAmount(it.value.parseAmountAndCurrency()!!), code = it.code, parentCode = it.parentCode)
    }

    fun toQuantitativeLimits(limits: List<ModifiedLimitValue>): List<ModifiedCardLimit> = limits.map {
        ModifiedCardLimit(number = it.value.trim(), code = it.code, parentCode = it.parentCode)
    }

    private fun flatten(limits: List<APICardLimit>): List<APICardLimit> =
        limits.flatMap { listOf(it) + flatten(it.childLimits.orEmpty()) }
}
