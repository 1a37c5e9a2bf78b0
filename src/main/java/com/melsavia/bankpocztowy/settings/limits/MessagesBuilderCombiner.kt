package com.melsavia.bankpocztowy.settings.limits

import com.melsavia.bankpocztowy.dictionary.DictElement
import functions2.Function3

internal object MessagesBuilderCombiner :
    Function3<Map<String, DictElement>, Map<String, DictElement>, TransactionLimitsModelBuilder, Pair<TransactionLimitsMessages, TransactionLimitsModelBuilder>> {

    /**
     * The argument order follows the zip order: MESSAGES first, VIOLATION_MESSAGES second.
     * Swapping them would mix up the two dictionaries.
     */
    override fun apply(
        messages: Map<String, DictElement>,
        violationMessages: Map<String, DictElement>,
        builder: TransactionLimitsModelBuilder
    ) = TransactionLimitsMessages(
        messages = messages,
        errorMessages = violationMessages,
    ) to builder
}
