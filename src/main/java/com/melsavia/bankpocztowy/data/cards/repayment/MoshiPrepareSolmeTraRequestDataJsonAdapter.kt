/*
 * Converts MoshiPrepareSolmeTraRequestData to and from JSON by hand, using the same key names and
 * channel default as that class. Reading walks the object once and routes each key through the
 * options table into a nullable local for its field. It then checks that every required local is
 * set before building the instance. Writing emits all seven keys in a fixed order, and both
 * directions share the adapters created at construction.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiPrepareSolmeTraRequestDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiPrepareSolmeTraRequestData>() {
    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, so
     * {"channel":"A","channel":"B"} yields "B".
     */
    override fun fromJson(reader: JsonReader): MoshiPrepareSolmeTraRequestData {
        reader.beginObject()
        var accountProductId: String? = null
        var cardProductId: String? = null
        var recipientAccountNumber: String? = null
        var senderAccountName: String? = null
        var senderAccountNumber: String? = null
        var paymentDetails: MoshiPrepareCardPaymentDetailsData? = null
        var channel: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so cases 0 to 6 must stay aligned
            // with that list's order; -1 marks any other key.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with a JsonDataException naming both the
                // Kotlin property and the JSON key. This holds even for channel, which has a
                // default. A missing key is only caught after the loop.
                0 -> accountProductId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountProductId", "accountProductId", reader)
                1 -> cardProductId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardProductId", "cardProductId", reader)
                2 -> recipientAccountNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipientAccountNumber", "recipientAccountNrb", reader)
                3 -> senderAccountName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("senderAccountName", "senderAccountName", reader)
                4 -> senderAccountNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("senderAccountNumber", "senderAccountNrb", reader)
                5 -> paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentDetails", "paymentDetails", reader)
                6 -> channel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only absence counts as missing: the six required fields throw missingProperty, while a
        // missing channel falls back to "MOBILE". Arguments are checked in order, so {} fails on
        // accountProductId first.
        return MoshiPrepareSolmeTraRequestData(
            accountProductId = accountProductId ?: throw Util.missingProperty("accountProductId", "accountProductId", reader),
            cardProductId = cardProductId ?: throw Util.missingProperty("cardProductId", "cardProductId", reader),
            recipientAccountNumber = recipientAccountNumber ?: throw Util.missingProperty("recipientAccountNumber", "recipientAccountNrb", reader),
            senderAccountName = senderAccountName ?: throw Util.missingProperty("senderAccountName", "senderAccountName", reader),
            senderAccountNumber = senderAccountNumber ?: throw Util.missingProperty("senderAccountNumber", "senderAccountNrb", reader),
            paymentDetails = paymentDetails ?: throw Util.missingProperty("paymentDetails", "paymentDetails", reader),
            channel = channel ?: "MOBILE",
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiPrepareSolmeTraRequestData?) {
        // This adapter refuses null, so callers that write nullable values must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, channel included even when it holds the default, and the account
        // numbers go under the same "Nrb" keys that fromJson reads.
        writer.beginObject()
        writer.name("accountProductId")
        stringAdapter.toJson(writer, value.accountProductId)
        writer.name("cardProductId")
        stringAdapter.toJson(writer, value.cardProductId)
        writer.name("recipientAccountNrb")
        stringAdapter.toJson(writer, value.recipientAccountNumber)
        writer.name("senderAccountName")
        stringAdapter.toJson(writer, value.senderAccountName)
        writer.name("senderAccountNrb")
        stringAdapter.toJson(writer, value.senderAccountNumber)
        writer.name("paymentDetails")
        paymentDetailsAdapter.toJson(writer, value.paymentDetails)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    /**
     * 58 is only the builder's initial capacity; the result is
     * "GeneratedJsonAdapter(MoshiPrepareSolmeTraRequestData)".
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("MoshiPrepareSolmeTraRequestData").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("accountProductId", "cardProductId", "recipientAccountNrb", "senderAccountName", "senderAccountNrb", "paymentDetails", "channel")

    /**
     * One String adapter serves all six string fields in both directions, and emptySet() means no
     * qualifier annotations. These properties are set during construction, before any method can
     * run.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountProductId")

    private val paymentDetailsAdapter: JsonAdapter<MoshiPrepareCardPaymentDetailsData> = moshi.adapter(MoshiPrepareCardPaymentDetailsData::class.java, emptySet(), "paymentDetails")
}
