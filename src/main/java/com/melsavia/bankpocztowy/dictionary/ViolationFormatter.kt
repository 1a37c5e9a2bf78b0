/*
 * Turns validation violations into user-readable text with one line per violation. Each line is an
 * optional property label from string resources followed by the message looked up in the
 * VIOLATION_MESSAGES dictionary, with its placeholders filled in. Network violations are first
 * converted to repository violations, and showNetworkViolations displays the resulting text in an
 * OK dialog.
 */
package com.melsavia.bankpocztowy.dictionary

import android.content.Context
import android.content.res.Resources
import com.melsavia.bankpocztowy.common.repository.InvalidValue
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.common.repository.from as toViolation
import com.melsavia.bankpocztowy.utils.DialogUtils
import pl.envelobank.aplikacja.R

class ViolationFormatter(
    private val dictionary: DictionaryService,
    private val resources: Resources
) {

    /**
     * A null list gives an empty string; every line, including the last, ends with a newline.
     */
    private fun formatViolations(violations: Iterable<Violation>?): String =
        violations?.fold(StringBuilder()) { builder, violation ->
            builder.append(getPropertyPrefix(violation))
                .append(formatMessage(violation))
                .append('\n')
        }?.toString().orEmpty()

    /**
     * A null list shows no dialog.
     */
    private fun showViolations(context: Context, violations: Iterable<Violation>?) {
        violations?.let {
            DialogUtils.showStringOkDialog(context, formatViolations(violations), R.string.ok_text, null)
        }
    }

    /**
     * An unknown message key gives an empty message; when params is null, the dictionary text is
     * returned unchanged.
     */
    private fun formatMessage(violation: Violation): String =
        dictionary.getString(DictionaryName.VIOLATION_MESSAGES, violation.message)
            ?.let { str -> violation.params?.let { replaceParams(str, it) } ?: str }
            .orEmpty()

    private fun getPropertyName(violation: Violation): String =
        ValidationMessageIds.INSTANCE.dict[violation.property]
            ?.let { resources.getString(it) }
            ?: ""

    /**
     * The label and colon appear only when ValidationMessageIds has a resource id for the
     * property.
     */
    private fun getPropertyPrefix(violation: Violation): String =
        if (hasPropertyName(violation)) "${getPropertyName(violation)}: " else ""

    private fun hasPropertyName(violation: Violation): Boolean =
        ValidationMessageIds.INSTANCE.dict[violation.property] != null

    /**
     * Each param replaces every {{code}} occurrence in turn, e.g. "Max {{max}}" with max=10 gives
     * "Max 10"; a null value removes the placeholder.
     */
    private fun replaceParams(str: String, params: List<InvalidValue>): String {
        return params.fold(str) { acc, next ->
            acc.replace("{{${next.code}}}", next.value ?: "")
        }
    }

    fun format(vararg violation: Violation): String = formatViolations(violation.asIterable())

    fun format(violations: Iterable<com.melsavia.bankpocztowy.network.pojo.Violation>?): String =
        formatViolations(violations?.map { it.toViolation() })

    fun showNetworkViolations(violations: Iterable<com.melsavia.bankpocztowy.network.pojo.Violation>, context: Context) {
        showViolations(context, violations.map { it.toViolation() })
    }
}
