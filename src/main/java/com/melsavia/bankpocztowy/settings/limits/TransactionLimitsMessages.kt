/*
 * Resolves screen texts from two dictionaries. Violation codes are looked up in the violations
 * map, while tooltips and screen titles come from the messages map under fixed keys that share one
 * prefix.
 */
package com.melsavia.bankpocztowy.settings.limits

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.getValueOrEmpty

internal class TransactionLimitsMessages(
        val messages: Map<String, DictElement>,
        private val violations: Map<String, DictElement>
) {

    /**
     * A null code yields null without a dictionary lookup.
     */
    fun getViolationMessage(code: String?): String? =
            code?.let { violations.getValueOrEmpty(it) }

    val dailyInfoMessage
        get() = messages.getValueOrEmpty(LIMIT_TOOLTIP_DAILY)

    val disposableInfoMessage
        get() = messages.getValueOrEmpty(LIMIT_TOOLTIP_DISPOSABLE)

    val modificationScreenTitle
        get() = messages.getValueOrEmpty(EDIT_COMPONENT_TITLE)

    val presentationScreenTitle
        get() = messages.getValueOrEmpty(EDIT_COMPONENT_DESC)

    companion object {
        // Each key below is this prefix followed by a suffix, for example
        // "OTH_TRA_LIM_TOOLTIP_DAILY".
        private const val PREFIX = "OTH_TRA_LIM_"
        private const val LIMIT_TOOLTIP_DAILY = "${PREFIX}TOOLTIP_DAILY"
        private const val LIMIT_TOOLTIP_DISPOSABLE = "${PREFIX}TOOLTIP_DISPOSABLE"
        private const val EDIT_COMPONENT_TITLE = "${PREFIX}EDIT_COMPONENT_TITLE"
        private const val EDIT_COMPONENT_DESC = "${PREFIX}EDIT_COMPONENT_DESC"
    }
}
