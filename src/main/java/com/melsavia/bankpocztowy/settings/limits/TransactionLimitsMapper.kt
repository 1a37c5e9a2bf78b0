/*
 * Sorts fetched transaction limits into four slots, one for each channel and period. It then turns
 * them into either the editable input view models or a read-only display model. Callers chain
 * withLimit for each limit and then call applyTo or toReadOnlyModel, and both outputs read the
 * same mutable slots. Whether a limit can be edited comes from a flag map built from the blocked
 * edition parameters passed in.
 */
package com.melsavia.bankpocztowy.settings.limits

import app.limits2.TransactionLimitChannelChecks
import app.limits2.TransactionLimitEditionParameter
import app.limits2.TransactionLimitPeriodChecks
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.AmountFormat
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimit
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitChannel
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitPeriod
import java.math.BigDecimal

internal class TransactionLimitsMapper(editionBlockedParameters: List<TransactionLimitEditionParameter>) {
    private val currencyFormatter = AmountFormat.groupedFormatter(true, false)

    private val amountFormatter = AmountFormat.nonGroupingFormatter(false, false)

    private var internetOneTime: TransactionLimit? = null
    private var mobileOneTime: TransactionLimit? = null
    private var internetDaily: TransactionLimit? = null
    private var mobileDaily: TransactionLimit? = null
    /**
     * Keyed by parameter name; if two parameters share a name, the last one wins.
     */
    private val blockedParameters: Map<String, Boolean> =
        editionBlockedParameters.associateBy({ it.name }) { it.value }

    fun withLimit(limit: TransactionLimit?) =
            apply {
                // A limit is dropped if it is null or has an undefined channel or period. Any
                // period other than DAILY fills the one-time slot, and a later limit for the same
                // slot replaces the earlier one.
                if (limit != null && !TransactionLimitChannelChecks.isUndefined(limit.channel) && !TransactionLimitPeriodChecks.isUndefined(limit.type)) {
                    when (limit.channel) {
                        TransactionLimitChannel.MOBILE -> if (limit.type == TransactionLimitPeriod.DAILY) mobileDaily = limit else mobileOneTime = limit
                        TransactionLimitChannel.WWW -> if (limit.type == TransactionLimitPeriod.DAILY) internetDaily = limit else internetOneTime = limit
                        else -> timber.log.Timber.w("Unhandled transaction limit channel: ${limit.channel}")
                    }
                }
            }

    /**
     * Only slots that received a limit are bound; the view models of empty slots keep their
     * current values.
     */
    fun applyTo(model: TransactionLimitsEditModel) {
        internetOneTime?.let { bindLimit(it, model.internetOneTime) }
        mobileOneTime?.let { bindLimit(it, model.mobileOneTime) }
        internetDaily?.let { bindLimit(it, model.internetDaily) }
        mobileDaily?.let { bindLimit(it, model.mobileDaily) }
    }

    fun toReadOnlyModel(): TransactionLimitsReadOnlyModel =
        TransactionLimitsReadOnlyModel(
            success = true,
            internetOneTime = internetOneTime.toLimitModel(),
            mobileOneTime = mobileOneTime.toLimitModel(),
            internetDaily = internetDaily.toLimitModel(),
            mobileDaily = mobileDaily.toLimitModel()
        )

    /**
     * An empty slot yields null. A limit with no amount is shown as zero PLN, and a maximum that
     * formats to null shows as empty text.
     */
    private fun TransactionLimit?.toLimitModel(): TransactionLimitModel? =
        this?.let { limit ->
            TransactionLimitModel(
                amount = currencyFormatter.format(limit.amount ?: Amount(BigDecimal.ZERO, "PLN")),
                max = currencyFormatter.format(limit.limit) ?: "",
            )
        }

    /**
     * When the limit has no amount, the field shows the maximum, unlimited is set and startValue
     * stays empty. The currency also falls back from the amount to the maximum. Because value is
     * assigned before startValue, the view model's change callback fires during binding.
     */
    private fun bindLimit(limit: TransactionLimit?, viewModel: TransactionLimitInputViewModel) {
        viewModel.apply {
            value = amountFormatter.format(limit?.amount) ?: amountFormatter.format(
                    limit?.limit) ?: ""
            currency = limit?.amount?.currencyCode ?: limit?.limit?.currencyCode ?: ""
            maxAmount = currencyFormatter.format(limit?.limit) ?: ""
            editable = limit?.isEditable() ?: false
            maxValue = amountFormatter.format(limit?.limit).orEmpty()
            startValue = amountFormatter.format(limit?.amount).orEmpty()
            unlimited = limit?.amount == null
        }
    }

    /**
     * Looks up a blocked flag under a key built from the period and channel. For example, a daily
     * mobile limit reads "mobile.editBlocked.limit.daily.mobileChannel". If the key is missing,
     * the limit is editable.
     */
    private fun TransactionLimit.isEditable() =
        !blockedParameters.getOrDefault("mobile.editBlocked.limit.${
            this.type.let {
                when(it){
                    TransactionLimitPeriod.DISPOSABLE -> "disposable"
                    TransactionLimitPeriod.DAILY -> "daily"
                    else -> false
                }
            }
        }.${
            this.channel.let{
                when(it){
                    TransactionLimitChannel.MOBILE -> "mobileChannel"
                    TransactionLimitChannel.WWW -> "wwwChannel"
                    else -> false
                }
            }
        }", false)
    companion object
}
