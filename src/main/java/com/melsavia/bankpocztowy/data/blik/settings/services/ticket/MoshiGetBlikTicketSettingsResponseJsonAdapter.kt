/*
 * Converts a JSON object with two required boolean keys, fastPayment and
 * confirmationLessTransactions, into MoshiGetBlikTicketSettingsResponse and back. Both values pass
 * through one shared Boolean adapter. fromJson tracks them as nullable locals so it can tell an
 * absent key from one that was read. It skips unknown keys and throws on an explicit null or on a
 * key that never appeared.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiGetBlikTicketSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetBlikTicketSettingsResponse>() {
    /**
     * The index of each name here selects the matching when branch: 0 for fastPayment, 1 for
     * confirmationLessTransactions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fastPayment", "confirmationLessTransactions"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "fastPayment")

    override fun fromJson(reader: JsonReader): MoshiGetBlikTicketSettingsResponse {
        var fastPayment: Boolean? = null
        var confirmationLessTransactions: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If fastPayment appears twice, the later value replaces the earlier one.
                    fastPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastPayment", "fastPayment", reader)
                }
                1 -> { confirmationLessTransactions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationLessTransactions", "confirmationLessTransactions", reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are passed by position, so they must stay in the order of the response
        // class's constructor parameters.
        return MoshiGetBlikTicketSettingsResponse(
            fastPayment ?: throw Util.missingProperty("fastPayment", "fastPayment", reader),
            confirmationLessTransactions ?: throw Util.missingProperty("confirmationLessTransactions", "confirmationLessTransactions", reader)
        )
    }

    /**
     * Null input throws. Otherwise both keys are always written, fastPayment first.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiGetBlikTicketSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fastPayment")
        booleanAdapter.toJson(writer, value_.fastPayment)
        writer.name("confirmationLessTransactions")
        booleanAdapter.toJson(writer, value_.confirmationLessTransactions)
        writer.endObject()
    }

    /**
     * 56 is the exact length of GeneratedJsonAdapter(MoshiGetBlikTicketSettingsResponse).
     */
    override fun toString(): String {
        return (
            StringBuilder(56)
                .append("GeneratedJsonAdapter(")
                .append("MoshiGetBlikTicketSettingsResponse")
                .append(')').toString()
            )
    }
}
