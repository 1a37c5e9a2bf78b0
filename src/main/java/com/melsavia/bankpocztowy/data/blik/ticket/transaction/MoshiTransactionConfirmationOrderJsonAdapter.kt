/*
 * Reads and writes MoshiTransactionConfirmationOrder as a JSON object. fromJson matches keys by
 * their index in options and skips unknown keys. It lets txRef and confirmation stay null when
 * they are absent or explicitly null, but orderId must be both present and non-null. toJson writes
 * all three keys through the child adapters that the constructor fetched.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiTransactionConfirmationOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransactionConfirmationOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("txRef", "confirmation",
        "orderId")

    private val txRefAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "txRef")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, so a JSON null is read as null and
     * does not fail as it would for a primitive.
     */
    private val confirmationAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "confirmation")

    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    override fun fromJson(reader: JsonReader): MoshiTransactionConfirmationOrder {
        var txRef: String? = null
        var confirmation: Boolean? = null
        var orderId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so a missing txRef and a null txRef both leave
                    // the variable null.
                    txRef = txRefAdapter.fromJson(reader)
                }
                1 -> {
                    confirmation = confirmationAdapter.fromJson(reader)
                }
                2 -> {
                    // Unlike the two optional fields, a null orderId throws immediately.
                    orderId = orderIdAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("orderId", "orderId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiTransactionConfirmationOrder(
            txRef = txRef,
            confirmation = confirmation,
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value: MoshiTransactionConfirmationOrder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        writer.beginObject()
        writer.name("txRef")
        // A null txRef or confirmation is still passed to the writer. Whether its key then appears
        // with a null value or is dropped depends on the writer's serializeNulls setting.
        txRefAdapter.toJson(writer, value.txRef)
        writer.name("confirmation")
        confirmationAdapter.toJson(writer, value.confirmation)
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("MoshiTransactionConfirmationOrder")
            .append(')') }
}
