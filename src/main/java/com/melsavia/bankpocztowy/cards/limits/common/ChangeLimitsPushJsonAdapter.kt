/*
 * Converts ChangeLimitsPush to and from a JSON object with the keys "order" and "password", both
 * required. Reading fails when either key is absent or null, and unknown keys are skipped. The
 * order object is read and written by the ChangeLimitOrder adapter from the Moshi instance. The
 * password string is written unchanged. toJson always emits order before password.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeLimitsPushJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeLimitsPush>() {
    /**
     * selectName maps "order" to 0 and "password" to 1; reordering this list would also need the
     * when branches changed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "password")
    /**
     * The nested order's JSON form comes entirely from the adapter Moshi supplies for
     * ChangeLimitOrder.
     */
    private val orderAdapter: JsonAdapter<ChangeLimitOrder> =
        moshi.adapter(ChangeLimitOrder::class.java, emptySet(), "order")
    private val passwordAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): ChangeLimitsPush {
        // Both start as null so that, after the loop, null means the key never appeared.
        var order: ChangeLimitOrder? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for order fails here rather than being left for the absence check.
                0 -> order = orderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                // The same rule holds for password: present but null is an error.
                1 -> password = passwordAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    // Skipping name and value together keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The absence checks run in declaration order, so when both keys are missing the error
        // names order.
        return ChangeLimitsPush(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeLimitsPush?) {
        // Null input is refused; use nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length: 21 for the prefix, 16 for "ChangeLimitsPush" and 1 for the
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ChangeLimitsPush").append(')')
        }
    }
}
