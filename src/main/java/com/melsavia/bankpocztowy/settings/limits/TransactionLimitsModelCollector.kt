/*
 * Builds TransactionLimit objects from the four amount fields of an edit model, and checks that
 * those fields are filled in. collect pairs each field by position with a period and channel,
 * parses the field's text in its currency, then drops pairs according to the flags. isValid reads
 * only the fields themselves.
 */
package com.melsavia.bankpocztowy.settings.limits

import com.melsavia.bankpocztowy.domain.amount.AmountFormat
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimit
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitChannel
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitPeriod

internal class TransactionLimitsModelCollector(model: TransactionLimitsEditModel) {

    private val parser = AmountFormat.parser

    /**
     * The order must match periodChannels, since zip pairs the two lists by index; reordering one
     * list alone would label a limit with the wrong period or channel.
     */
    private val fields = listOf(
        model.internetOneTime,
        model.mobileOneTime,
        model.internetDaily,
        model.mobileDaily
    )

    private val periodChannels = listOf(
        TransactionLimitPeriod.DISPOSABLE to TransactionLimitChannel.WWW,
        TransactionLimitPeriod.DISPOSABLE to TransactionLimitChannel.MOBILE,
        TransactionLimitPeriod.DAILY to TransactionLimitChannel.WWW,
        TransactionLimitPeriod.DAILY to TransactionLimitChannel.MOBILE,
    )

    /**
     * Each true flag adds a filter, and the defaults keep only limited, editable fields. Every
     * field is parsed before any filter runs, because toList pulls each zipped pair through the
     * map step.
     */
    fun collect(
        onlyModified: Boolean = false,
        onlyNotNull: Boolean = false,
        onlyLimited: Boolean = true,
        onlyEditable: Boolean = true
    ): List<TransactionLimit> = fields.asSequence()
        .zip(periodChannels.asSequence()) { field, (period, channel) ->
            field to TransactionLimit(
                amount = parser.parse(field.value, field.currency),
                type = period,
                channel = channel
            )
        }
        .filter { (field, _) -> !onlyModified || field.hasChanged }
        .filter { (field, _) -> !onlyNotNull || field.value.isNotBlank() }
        .filter { (field, _) -> !onlyLimited || !field.unlimited }
        .filter { (field, _) -> !onlyEditable || field.editable }
        .map { (_, limit) -> limit }
        .toList()

    // Every limited field that has a maximum must have a value entered.
    fun isValid(): Boolean = fields.filter { !it.unlimited }.all { c -> c.maxValue.isEmpty() || c.value.isNotBlank() }
}
