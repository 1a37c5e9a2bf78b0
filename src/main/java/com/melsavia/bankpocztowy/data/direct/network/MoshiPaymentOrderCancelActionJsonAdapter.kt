/*
 * Converts MoshiPaymentOrderCancelAction to and from a JSON object with a single paymentId string.
 * fromJson finds the key by its index in options, ignores unknown keys and keeps the last
 * paymentId if the key repeats. toJson always writes just that key.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MoshiPaymentOrderCancelActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPaymentOrderCancelAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentId")

    override fun fromJson(reader: JsonReader): MoshiPaymentOrderCancelAction {
        var paymentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here with unexpectedNull. An absent key is only
                // detected after the object is closed.
                0 -> paymentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "paymentId",
                    "paymentId",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after endObject, so missingProperty can report a paymentId that
        // never appeared anywhere in the object.
        return MoshiPaymentOrderCancelAction(
            paymentId = paymentId ?: throw missingProperty("paymentId", "paymentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiPaymentOrderCancelAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentId")
        stringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }

    /**
     * A capacity of 51 is 21 prefix characters plus 29 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MoshiPaymentOrderCancelAction").append(')')
    }
}
