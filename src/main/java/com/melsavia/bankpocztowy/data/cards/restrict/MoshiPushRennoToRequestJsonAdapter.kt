/*
 * Reads and writes MoshiPushRennoToRequest as the JSON object {"order": ..., "password": ...}. The
 * nested order goes through the MoshiRennoToOrder adapter taken from the Moshi instance. When
 * reading, both keys must be present and non-null, and unknown keys are skipped.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class MoshiPushRennoToRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoshiPushRennoToRequest>() {

    /**
     * selectName returns the index of a key in this list (0 for order, 1 for password), or -1 for
     * any other key, so the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "password")

    private val orderAdapter: JsonAdapter<MoshiRennoToOrder> = moshi.adapter(
            MoshiRennoToOrder::class.java, emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): MoshiPushRennoToRequest {
        var order: MoshiRennoToOrder? = null
        var password: String? = null
        reader.beginObject()
        // A key that appears twice overwrites the earlier value, while a JSON null for either key
        // throws at once instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                            "order", reader)
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiPushRennoToRequest(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPushRennoToRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String {
        // The 50 is only a capacity hint; the finished text
        // "GeneratedJsonAdapter(MoshiPushRennoToRequest)" has 45 characters.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("MoshiPushRennoToRequest").append(')')
        }
    }
}
