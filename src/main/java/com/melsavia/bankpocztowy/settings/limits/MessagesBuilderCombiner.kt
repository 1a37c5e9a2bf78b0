/*
 * Packs the messages dictionary and the violation messages dictionary into one
 * TransactionLimitsMessages and pairs it with the limits mapper, so a three-way zip yields a
 * single value.
 */
package com.melsavia.bankpocztowy.settings.limits

import com.melsavia.bankpocztowy.dictionary.DictElement
import io.reactivex.rxjava3.functions.Function3

internal object MessagesBuilderCombiner :
    Function3<Map<String, DictElement>, Map<String, DictElement>, TransactionLimitsMapper, Pair<TransactionLimitsMessages, TransactionLimitsMapper>> {

    override fun apply(
        messages: Map<String, DictElement>,
        violationMessages: Map<String, DictElement>,
        builder: TransactionLimitsMapper
    ) = TransactionLimitsMessages(
        messages = messages,
        violations = violationMessages,
    ) to builder
}
