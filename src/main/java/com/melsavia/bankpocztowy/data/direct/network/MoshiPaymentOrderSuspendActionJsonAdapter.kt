/*
 * Converts MoshiPaymentOrderSuspendAction to and from a JSON object with one required string
 * field, paymentId. Names are matched against a prebuilt options table, and the string itself is
 * read and written by the String adapter taken from the Moshi instance at construction.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPaymentOrderSuspendActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPaymentOrderSuspendAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentId")
    private val paymentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "paymentId")

    override fun fromJson(reader: JsonReader): MoshiPaymentOrderSuspendAction {
        var paymentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other name, so extra
            // fields in the input are skipped instead of failing the parse.
            when (reader.selectName(options)) {
                // An explicit JSON null for paymentId is rejected here rather than treated as
                // absent.
                0 -> paymentId = paymentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId",
                        "paymentId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If paymentId never appeared, construction fails with a missing-property error. If it
        // appeared twice, the last value wins.
        return MoshiPaymentOrderSuspendAction(
                paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPaymentOrderSuspendAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentId")
        paymentIdAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("MoshiPaymentOrderSuspendAction").append(')') }
}
