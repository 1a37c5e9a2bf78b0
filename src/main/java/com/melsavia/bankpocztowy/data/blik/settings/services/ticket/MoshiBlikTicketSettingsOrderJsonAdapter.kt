/*
 * Maps MoshiBlikTicketSettingsOrder to and from a JSON object holding orderId, fastPayment and
 * confirmationLessTransactions. fromJson accepts the keys in any order and gathers them into
 * nullable locals. It rejects an explicit null at once, skips unknown keys, and throws after the
 * closing brace if any key never appeared. toJson rejects a null order and writes the three keys
 * in declaration order.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBlikTicketSettingsOrderJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiBlikTicketSettingsOrder>() {
    /**
     * selectName returns the position in this list, and the when branches rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "fastPayment", "confirmationLessTransactions"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Both boolean fields are read and written through this single adapter, obtained once.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "fastPayment")

    override fun fromJson(reader: JsonReader): MoshiBlikTicketSettingsOrder {
        var orderId: String? = null
        var fastPayment: Boolean? = null
        var confirmationLessTransactions: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                }
                1 -> {
                    // A boolean key given as JSON null fails here rather than defaulting to false.
                    fastPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastPayment", "fastPayment", reader)
                }
                2 -> { confirmationLessTransactions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationLessTransactions", "confirmationLessTransactions", reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"orderId":"1","fastPayment":true} ends the loop with
        // confirmationLessTransactions null, so construction throws a missing-property error for
        // that key.
        return MoshiBlikTicketSettingsOrder(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            fastPayment = fastPayment ?: throw Util.missingProperty("fastPayment", "fastPayment", reader),
            confirmationLessTransactions = confirmationLessTransactions ?: throw Util.missingProperty("confirmationLessTransactions", "confirmationLessTransactions", reader)
        )
    }

    /**
     * A null order throws; wrap the adapter with nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiBlikTicketSettingsOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("fastPayment")
        booleanAdapter.toJson(writer, value_.fastPayment)
        writer.name("confirmationLessTransactions")
        booleanAdapter.toJson(writer, value_.confirmationLessTransactions)
        writer.endObject()
    }

    /**
     * 50 is the exact length of GeneratedJsonAdapter(MoshiBlikTicketSettingsOrder).
     */
    override fun toString(): String {
        return (
            StringBuilder(50)
                .append("GeneratedJsonAdapter(")
                .append("MoshiBlikTicketSettingsOrder")
                .append(')').toString()
            )
    }
}
