/*
 * Turns a limits response into a TransactionLimitsMapper: if any limit is invalid the whole
 * response is rejected by throwing, otherwise it starts from the blocked parameters and adds each
 * limit in list order.
 */
package com.melsavia.bankpocztowy.settings.limits

import app.limits2.TransactionLimitsResponse
import io.reactivex.rxjava3.functions.Function

internal object TransactionLimitsBuilderMapper : Function<TransactionLimitsResponse, TransactionLimitsMapper> {

    override fun apply(response: TransactionLimitsResponse): TransactionLimitsMapper {
        val (limits, blockedParameters) = response
        check(limits.all { it.isValid() }) { "Invalid transaction limits." }
        var builder = TransactionLimitsMapper(blockedParameters)
        for (limit in limits) {
            builder = builder.withLimit(limit)
        }
        return builder
    }
}
